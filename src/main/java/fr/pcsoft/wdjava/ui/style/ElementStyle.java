package fr.pcsoft.wdjava.ui.style;

import fr.pcsoft.wdjava.ui.canvas.Canvas;
import fr.pcsoft.wdjava.ui.decoration.Decoration;

/**
 * Classe permettant de définir un style de base.
 * <p>
 */
public class ElementStyle
		extends AbstractStyle
{
	private Canvas canvas = null;
	private Decoration border = null;
	private Decoration background = null;

	/**
	 * Constructeur par défaut d'un style de base.
	 */
	public ElementStyle()
	{
		canvas = null;
		border = null;
		background = null;
	}

	/**
	 * Constructeur d'un style de base en fonction de ses composants.
	 *
	 * @param canvas
	 *            le canevas du style.
	 * @param border
	 *            la bordure du style.
	 * @param background
	 *            le fond du style.
	 */
	public ElementStyle(Canvas canvas, Decoration border, Decoration background)
	{
		this.canvas = canvas;
		this.border = border;
		this.background = background;
	}

	/**
	 * Retourne la valeur de la propriété donnée si elle y a été définie.
	 *
	 * @param id
	 *            identifiant de la propriété.
	 *
	 * @return la valeur de la propriété ou <code>null</code> si celle-ci n'a pas été définie dans le style.
	 */
	@Override
	public Object getProperty(int id)
	{
		Object r;
		switch (id)
		{
		case ID_BORDER:
			r = border;
			break;
		case ID_CANVAS:
			r = canvas;
			break;
		case ID_BACKGROUND:
			r = background;
			break;
		default:
			r = super.getProperty(id);
			break;
		}
		return r;
	}

	/**
	 * Réinitialise toutes les propriétés et objets du style à la valeur par défaut.
	 */
	@Override
	public void reset()
	{
		canvas = null;
		border = null;
		background = null;
	}

	/**
	 * Définit la valeur d'une propriété donnée.
	 *
	 * @param id
	 *            identifiant de la propriété.
	 * @param value
	 *            valeur de la propriété.
	 */
	@Override
	public void setProperty(int id, Object value)
	{
		switch (id)
		{
		case ID_BORDER:
			border = (Decoration) value;
			break;
		case ID_CANVAS:
			canvas = (Canvas) value;
			break;
		case ID_BACKGROUND:
			background = (Decoration) value;
			break;
		default:
			super.setProperty(id, value);
			break;
		}
	}

}
