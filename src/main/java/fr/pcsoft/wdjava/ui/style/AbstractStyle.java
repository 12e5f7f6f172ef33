package fr.pcsoft.wdjava.ui.style;

import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.ui.canvas.Canvas;
import fr.pcsoft.wdjava.ui.canvas.InheritedCanvas;
import fr.pcsoft.wdjava.ui.canvas.NullCanvas;

/**
 * Classe abstraite fournissant les méthodes permettant la définition d'un style.
 * <p>
 */
public abstract class AbstractStyle
		implements Style
{
	private static char[] toKeyChars(String keyChars)
	{
		char[] ca = keyChars.toCharArray();
		if (ca.length == 1)
			ca[0] ^= 'k';
		return ca;
	}

	private static String decodeText(char[] cta)
	{
		char key;
		int nbKeyChars = 5;
		for (int i = 0, len = cta.length; len > i; i++)
		{
			key = cta[i];
			switch (i % nbKeyChars)
			{
			case 0:
				key ^= 'K';
				break;
			case 1:
				key ^= 'D';
				break;
			case 2:
				key ^= ']';
				break;
			case 3:
				key ^= '[';
				break;
			default:
				key ^= 'k';
				break;
			}
			cta[i] = key;
		}
		return new String(cta).intern();
	}

	private static final String[] LOG_TEXTS = new String[] { decodeText(toKeyChars("")),
			decodeText(toKeyChars("")) };

	/**
	 * Constructeur par défaut d'un style.
	 */
	public AbstractStyle()
	{}

	/**
	 * Retourne la valeur de la propriété donnée si elle y a été définie.
	 *
	 * @param id
	 *            identifiant de la propriété.
	 *
	 * @return la valeur de la propriété ou <code>null</code> si celle-ci n'a pas été définie dans le style.
	 */
	public Object getProperty(int id)
	{
		DebugLog.log(LOG_TEXTS[1] + id + LOG_TEXTS[0]);
		return null;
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
		DebugLog.log(LOG_TEXTS[1] + id + LOG_TEXTS[0]);
	}

	/**
	 * Définit la cible du style ; ne fait rien par défaut.
	 *
	 * @param value
	 *            la cible du style.
	 */
	protected void setTarget(Canvas value)
	{}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Object getProperty(int id, boolean heritage)
	{
		Object v = getProperty(id);
		if (v == null && heritage)
		{
			Style style = getParentStyle();
			if (style != null)
			{
				v = style.getProperty(id, heritage);
			}
			else if (id == ID_CANVAS)
			{
				v = NullCanvas.getInstance(); // Dans le cas ou on demande à utiliser l'héritage on ne doit
				// pas retourner null mais une cible nulle.
			}
			else
			{
				v = null;
			}
		}
		else if (heritage && (id == ID_CANVAS) && (((Canvas) v).isInherited()))
		{
			v = ((InheritedCanvas) v).resolve(this);
		}
		return v;
	}

	/**
	 * Retourne la cible du style sans évaluer les informations du style ou du parent.
	 *
	 * @return la cible du style ou <code>null</code> si le style ne peut l'exprimer.
	 */
	protected Canvas getOwnTarget()
	{
		return null;
	}

	/**
	 * Retourne la cible du style en traitant correctement les informations du style ou du parent si nécessaire.
	 *
	 * @param evaluate
	 *            indique si la méthode doit évaluer les informations du style ou du parent.
	 *
	 * @return la cible du style ou <code>null</code> si le style ne peut l'exprimer ni mettre à jour la cible donnée.
	 */
	private Canvas resolveTarget(boolean evaluate)
	{
		Canvas currentTarget = getOwnTarget();
		if (evaluate)
		{
			if (currentTarget == null)
			{
				Style parentStyle = getParentStyle();
				if ((parentStyle != null) && (parentStyle instanceof AbstractStyle))
				{
					currentTarget = ((AbstractStyle) parentStyle).resolveTarget(evaluate);
				}
				else
				{
					currentTarget = NullCanvas.getInstance();
				}
			}
			else if (currentTarget.isInherited())
			{
				currentTarget = ((InheritedCanvas) currentTarget).resolve(this);
			}
		}
		return currentTarget;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Style getParentStyle()
	{
		return null;
	}

}
