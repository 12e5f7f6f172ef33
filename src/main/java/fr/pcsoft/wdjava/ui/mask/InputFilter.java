package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.InputField;

/**
 * <p>Filtre appliqué au texte au fur et à mesure de la saisie.</p>
 */
interface InputFilter{
	/**
	 * @param texteConstituePourVerification le texte saisi.
	 * @param position la position d'insertion.
	 * @param input le champ source.
	 * @return le texte à utiliser à la place du texte saisi.
	 */
	public String filter(String texteConstituePourVerification, int position, InputField input);
}
