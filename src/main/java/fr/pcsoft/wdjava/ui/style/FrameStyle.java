package fr.pcsoft.wdjava.ui.style;

import fr.pcsoft.wdjava.ui.cadre.Cadre;
import fr.pcsoft.wdjava.ui.cadre.CadreWrapper;
import fr.pcsoft.wdjava.ui.canvas.Canvas;
import fr.pcsoft.wdjava.ui.decoration.Decoration;

/**
 * Classe permettant de définir un style de base complété d'un cadre.
 * <p>
 */
public class FrameStyle
		extends ElementStyle
{
	private Cadre frame = null;
	private boolean wrapped = false;

	/**
	 * Constructeur par défaut d'un style de base.
	 */
	public FrameStyle()
	{
		frame = null;
		wrapped = false;
	}

	/**
	 * Constructeur d'un style de base en fonction de ses composants.
	 *
	 * @param frame
	 *            le cadre du style.
	 * @param canvas
	 *            le canevas du style.
	 * @param border
	 *            la bordure du style.
	 * @param background
	 *            le fond du style.
	 */
	public FrameStyle(Cadre frame, Canvas canvas,
			Decoration border, Decoration background)
	{
		super(canvas, border, background);
		if (frame instanceof CadreWrapper)
		{
			wrapped = true;
			this.frame = ((CadreWrapper) frame).getCadre();
		}
		else
		{
			this.frame = frame;
		}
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
		case ID_FRAME:
			r = frame;
			break;
		case ID_WRAPPED:
			r = wrapped;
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
		super.reset();
		if (frame != null)
		{
			if (frame instanceof Cadre)
			{
				frame.release();
			}
			frame = null;
		}
		wrapped = false;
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
		case ID_FRAME:
			frame = (Cadre) value;
			break;
		case ID_WRAPPED:
			wrapped = (Boolean) value;
			break;
		default:
			super.setProperty(id, value);
			break;
		}
	}

}
