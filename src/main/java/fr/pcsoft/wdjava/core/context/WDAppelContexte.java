package fr.pcsoft.wdjava.core.context;

import java.util.ArrayDeque;

import fr.pcsoft.wdjava.ui.WDElementContainer;

/**
 * The call context of the project's code on a thread: the calls under way, innermost first (a
 * window being opened, a control's event, a procedure). Each call names the element whose code
 * runs and the state that it puts that element in.
 */
public final class WDAppelContexte {

	/** The window is being opened: its controls are not shown yet. */
	public static final int ETAT_OUVERTURE = 16;
	/** The element's own event code runs. */
	public static final int ETAT_EVENEMENT = 32;

	private static final ThreadLocal<WDAppelContexte> contextes = new ThreadLocal<WDAppelContexte>() {
		@Override
		protected WDAppelContexte initialValue() {
			return new WDAppelContexte();
		}
	};

	private final ArrayDeque<Appel> appels = new ArrayDeque<Appel>();

	private static final class Appel {
		final WDElementContainer element;
		final int etat;

		Appel(WDElementContainer element, int etat) {
			this.element = element;
			this.etat = etat;
		}
	}

	/** The context of the calling thread. */
	public static WDAppelContexte getContexte() {
		return contextes.get();
	}

	/** A call starts: the element's code runs in that state (0: none). */
	public void debutAppel(WDElementContainer element, int etat) {
		appels.push(new Appel(element, etat));
	}

	/** The innermost call ends. */
	public void finAppel() {
		appels.pop();
	}

	/** The element whose code runs in the innermost call, or null. */
	public WDElementContainer getCurrentElement() {
		return appels.isEmpty() ? null : appels.peek().element;
	}

	/** True when a call under way puts the element, or the window that holds it, in that state. */
	public boolean isInState(int etat, WDElementContainer element) {
		for (Appel appel : appels) {
			if ((appel.etat & etat) != 0 && (appel.element == element || appel.element == element.getFenetreMere())) {
				return true;
			}
		}
		return false;
	}
}
