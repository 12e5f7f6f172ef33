package fr.pcsoft.wdjava.core.exceptions;

import fr.pcsoft.wdjava.ui.WDElementContainer;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * Erreur qui propage un élément associé à l'erreur
 * 
 * 
 */
public class TargetError extends Error {
	private static final String[] messages = { decode(prepare("")),
			decode(prepare("")) };

	private static String decode(char[] value) {
		int len = value.length;
		for (int i = 0; i < len; i++) {
			value[i] = (char) (value[i] ^ (i % 5 == 0 ? 0x60 : i % 5 == 1 ? 0x60
					: i % 5 == 2 ? 0x6C : i % 5 == 3 ? 0x41 : 0x6B));
		}
		return new String(value).intern();
	}

	private static char[] prepare(String value) {
		char[] tab = value.toCharArray();
		if (tab.length == 1) {
			tab[0] = (char) (tab[0] ^ 0x6B);
		}
		return tab;
	}

	private WDElementContainer target = null;

	/**
	 * Initialisation de l'erreur
	 * 
	 * @param control
	 *            Élément associé à l'erreur
	 */
	public TargetError(WDElementContainer control) {
		target = control;
	}

	/**
	 * Élément associé à l'erreur.
	 * 
	 * @return Élément associé à l'erreur
	 */
	public final WDElementContainer getTarget() {
		return target;
	}

	/**
	 * Surcharge de la méthode {@link Error#getMessage()}.
	 * 
	 * @return Le message associé à l'erreur
	 */
	@Override
	public String getMessage() {
		return messages[1];
	}

	/**
	 * N'écrit pas la pile en sortie.
	 */
	@Override
	public void printStackTrace() {
	}

	/**
	 * N'écrit pas la pile, seulement un message sur le flux.
	 */
	@Override
	public void printStackTrace(PrintStream s) {
		s.println(messages[0]);
	}

	/**
	 * N'écrit pas la pile en sortie.
	 */
	@Override
	public void printStackTrace(PrintWriter s) {

	}
}
