package fr.pcsoft.wdjava.ui.style;

/**
 * Interface permettant de définir et modifier les propriétés (définis dans cette interface) d'un style appliqué à
 * un élément.
 * <p>
 */
public interface Style
{
	int PROPERTY_LIMIT = 10;

	int SIZE_SIXTEEN = 16;

	int SIZE_32 = 32;

	int SIZE_128 = 128;

	int SIZE_256 = 256;

	int SIZE_EIGHT = 8;

	int NONE = 0;

	int LEVEL_ONE = 1;

	int LEVEL_TWO = 2;

	/**
	 * propriété d'identification correspondant au fond du style.
	 */
	int ID_BACKGROUND = 3;

	int LEVEL_FOUR = 4;

	/**
	 * propriété d'identification indiquant si le cadre du style a été enveloppé.
	 */
	int ID_WRAPPED = 5;

	int LEVEL_SIX = 6;

	/**
	 * propriété d'identification correspondant au cadre à appliquer.
	 */
	int ID_FRAME = 1;

	/**
	 * propriété d'identification correspondant au canevas du style.
	 */
	int ID_CANVAS = 4;

	/**
	 * propriété d'identification correspondant à la bordure à utiliser.
	 */
	int ID_BORDER = 2;

	int FLAG_LARGE = 512;

	int MASK_63 = 0x3F;

	/**
	 * Retourne la valeur de la propriété donnée, héritée ou non.
	 *
	 * @param id
	 *            identifiant de la propriété.
	 * @param heritage
	 *            indique si la méthode recherche la valeur dans le style parent.
	 *
	 * @return la valeur de la propriété dans le style où<code>null</code> dans le cas contraire.
	 */
	Object getProperty(int id, boolean heritage);

	/**
	 * Réinitialise toutes les propriétés et objets du style à la valeur par défaut.
	 */
	void reset();

	/**
	 * Définit la valeur d'une propriété donnée.
	 *
	 * @param id
	 *            identifiant de la propriété.
	 * @param value
	 *            valeur de la propriété.
	 */
	void setProperty(int id, Object value);

	/**
	 * Retourne le style dont dérive le style courant ou <code>null</code> si ce dernier est indépendant.
	 *
	 * @return le style parent dont dérive le style courant.
	 */
	Style getParentStyle();

}
