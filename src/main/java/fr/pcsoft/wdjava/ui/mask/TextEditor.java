package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.InputField;

public interface TextEditor
{

	/**
	 * @param inputField le champ source.
	 * @param inputAsString le texte.
	 * @param start le début de la sélection.
	 * @param length la longueur de la sélection.
	 * @param sender l'éditeur appelant.
	 */
	public String insertAt(InputField inputField, String inputAsString, int start, int length,TextEditor sender);
	
	/**
	 * @param inputField le champ source.
	 * @param inputAsString le texte.
	 * @param start le début de la sélection.
	 * @param length la longueur de la sélection.
	 * @param trim première option.
	 * @param isCaretEnd seconde option.
	 * @param sender l'éditeur appelant.
	 */
	public String insertAtWithOptions(InputField inputField, String inputAsString, int start, int length, boolean trim, boolean isCaretEnd,TextEditor sender);

	public void reset();

	public void setValue(String inputAsString);
	
	public int getSelectionStart();
	public int getSelectionEnd();
	public boolean isModified();
}
