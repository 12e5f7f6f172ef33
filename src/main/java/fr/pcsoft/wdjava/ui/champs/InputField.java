package fr.pcsoft.wdjava.ui.champs;

/**
 * <p>Champ de saisie tel que le voient les masques (InputMask, DateTimeEditor) : son texte affiché,
 * sa sélection et sa valeur interne.</p>
 */
public interface InputField {

	/**
	 * @return le texte affiché dans le champ.
	 */
	public String getTexteAffiche();

	/**
	 * @return la position du début de la sélection.
	 */
	public int getDebutSelection();

	/**
	 * @return la position de la fin de la sélection.
	 */
	public int getFinSelection();

	/**
	 * Remplace la valeur interne du champ (sans la réafficher).
	 * @param valeur la nouvelle valeur.
	 */
	public void modifValeurInterne(String valeur);
}
