package fr.pcsoft.wdjava.ui.champs;

/**
 * <p>Champ de saisie dont la valeur se lit en chaîne (la valeur interne donnée par
 * {@link InputField#modifValeurInterne(String)}).</p>
 */
public interface EditableField extends InputField {

	/**
	 * @return la valeur du champ.
	 */
	public String getString();
}
