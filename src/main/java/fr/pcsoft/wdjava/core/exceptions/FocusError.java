package fr.pcsoft.wdjava.core.exceptions;

import fr.pcsoft.wdjava.b.MainThread;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.ui.WDElementContainer;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * Erreur qui permet de placer le focus sur un composant
 * 
 * 
 */
public class FocusError extends Error {
	private static final String[] messages = { decode(prepare("")),
			decode(prepare("")) };

	private static String decode(char[] value) {
		int len = value.length;
		for (int i = 0; i < len; i++) {
			value[i] = (char) (value[i] ^ (i % 5 == 0 ? 0x0C : i % 5 == 1 ? 0x2D
					: i % 5 == 2 ? 0x1B : i % 5 == 3 ? 0x4F : 0x60));
		}
		return new String(value).intern();
	}

	private static char[] prepare(String value) {
		char[] tab = value.toCharArray();
		if (tab.length == 1) {
			tab[0] = (char) (tab[0] ^ 0x60);
		}
		return tab;
	}

	private WDElementContainer focusTarget = null;

	/**
	 * Initialisation de l'erreur
	 * 
	 * @param control
	 *            Élément devant recevoir le focus
	 */
	public FocusError(WDElementContainer control) {
		focusTarget = control;
	}

	/**
	 * Demande de mise en focus de l'élément
	 */
	public void requestFocus() {
		// Doit on mettre le focus sur le contrôle?
		if (focusTarget != null) {
			// Selon l'état du contexte, le focus est pris tout de suite ou
			// plus tard via un Runnable.
			if (!WDAppelContexte.getContexte().isInState(
					WDAppelContexte.ETAT_OUVERTURE, focusTarget)
					&& !WDAppelContexte
							.getContexte()
							.isInState(WDAppelContexte.ETAT_OUVERTURE,
									focusTarget)) {
				focusTarget.prendreFocus();
			} else {
				MainThread.post(new FocusRunnable(this, focusTarget));
			}
		}
	}

	/**
	 * Nettoie la référence vers le contrôle à activer
	 */
	public void clearTarget() {
		focusTarget = null;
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
