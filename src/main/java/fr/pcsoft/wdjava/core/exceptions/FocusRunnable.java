/*
 * Deferred focus request that FocusError.requestFocus posts to the main thread; when it runs, it
 * gives focus to the stored control.
 */
package fr.pcsoft.wdjava.core.exceptions;

import fr.pcsoft.wdjava.ui.WDElementContainer;

class FocusRunnable implements Runnable {
	final FocusError owner;
	final WDElementContainer target;

	FocusRunnable(FocusError focuserror, WDElementContainer control) {
		owner = focuserror;
		target = control;
	}

	@Override
	public void run() {
		target.prendreFocus();
	}
}
