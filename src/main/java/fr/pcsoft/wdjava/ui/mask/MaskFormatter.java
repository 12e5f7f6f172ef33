package fr.pcsoft.wdjava.ui.mask;

import java.util.Arrays;

/**
 *
 * Formatage du masque d'affichage.<br>
 */
public class MaskFormatter {

    /**
     * Caractères de masque reconnus.
     */
    // Par ordre alphabétique pour pouvoir faire un binarySearch après.
    private final char[] maskSymbols = new char[]{
            '#', // uniquement des chiffres
            'U', // uniquement des lettres et conversion en majuscules
    };

    /**
     * Caractère pour échapper le caractère suivant du masque.<br>
     */
    private final char escapeChar = '\'';

    /**
     * Masque de saisie.<br>
     */
    private String mask = "";

    /**
     * Chaine formatée selon le masque.<br>
     */
    private String formattedText = "";

    /**
     * Position actuelle du curseur.<br>
     */
    private int caretPosition = 0;

    public MaskFormatter() {
    }

    /**
     * Applique le caractère de masque au caractère passé en paramètre.
     * @param source le caractère saisi.
     * @param maskChar Masque à appliquer.
     * @return le caractère (converti si besoin) s'il est valide, sinon <code>\u0004</code>.
     */
    private char applyMaskChar(char source, char maskChar) {
        switch (maskChar) {
            case '#':
                if (!Character.isDigit(source))
                    source = '\u0004';
                break;
            case 'U':
                if (Character.isLetter(source))
                    source = Character.toUpperCase(source);
                else
                    source = '\u0004';
                break;
            default:
                source = '\u0004';
                break;
        }
        return source;
    }

    /**
     * @return the caretPosition
     */
    public int getCaretPosition() {
        return caretPosition;
    }

    /**
     * Insère le texte passé à la position indiquée.<br>
     * Si le texte est plus court, les positions restantes jusqu'à <code>insertPosWidth</code> sont remplacées par '_'.<br>
     * Si un caractère est refusé par le masque, rien n'est modifié.
     * @param insertPosLow position de début d'insertion.
     * @param insertPosWidth nombre de positions à remplir.
     * @param text le texte saisi.
     */
    public void insertText(int insertPosLow, int insertPosWidth, String text) {
        String formatted;
        int delta = 0;
        final int maskLength = mask.length();
        final StringBuffer maskBuffer = new StringBuffer(formattedText);
        int j = 0;
        int caret = insertPosLow;

        for (int i = 0; i < maskLength; i++) {

            char maskChar = mask.charAt(i);

            if (Arrays.binarySearch(maskSymbols, maskChar) > -1) {
                // Seulement à partir de la position d'insertion.
                if (i >= insertPosLow) {
                    // S'il reste des caractères à insérer.
                    if (j < text.length()) {
                        formatted = "" + applyMaskChar(text.charAt(j), maskChar);
                        if (formatted.charAt(0) != '\u0004') {
                            maskBuffer.setCharAt(i - delta, formatted.charAt(0));
                            caret = i - delta + 1;
                            j++;
                        }
                        else {
                            return;
                        }
                    }
                    else {
                        // Sinon si j'ai passé la largeur à remplir, je stoppe.
                        if (j >= insertPosWidth) {
                            break;
                        }
                        maskBuffer.setCharAt(i - delta, '_');
                        j++;
                    }
                }
            }
            else {
                if (maskChar == escapeChar) {
                    delta++;
                    i++;
                }
            }
        }

        caretPosition = Math.min(maskLength, caret);
        formattedText = maskBuffer.toString();
    }

    /**
     * Définit le masque et construit le texte formaté correspondant.<br>
     * @param maskValue le masque de saisie.
     */
    public void setMask(String maskValue) {
        mask = maskValue;

        int maskLength = maskValue.length();
        StringBuffer maskBuffer = new StringBuffer(maskValue.length());

        for (int i = 0; i < maskLength; i++) {

            char maskChar = maskValue.charAt(i);

            if (Arrays.binarySearch(maskSymbols, maskChar) > -1) {
                maskBuffer.append('_');
            }
            else {
                if (maskChar == escapeChar) {
                    if (i + 1 < maskLength) {
                        maskBuffer.append(maskValue.charAt(++i));
                    }
                }
                else {
                    maskBuffer.append(maskChar);
                }
            }
        }
        formattedText = maskBuffer.toString();
    }

    public void clear() {
        this.mask = null;
        this.formattedText = null;
    }

    /**
     * Remplace le texte formaté par celui passé en paramètre.
     * @param newValue le nouveau texte.
     */
    public void setText(String newValue) {
        insertText(0, formattedText.length(), newValue);
    }

    /**
     * @return the formattedText
     */
    public String getFormattedText() {
        return formattedText;
    }

}
