package fr.pcsoft.wdjava.core.util;

import android.content.DialogInterface;

/**
 * Releases the dialog's wait lock (DialogWaiter) when the dialog is dismissed.
 */
class DismissListener implements DialogInterface.OnDismissListener {

	private final int[] lock;

	DismissListener(int[] lock) {
		this.lock = lock;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		DialogWaiter.release(lock[0]);
	}
}
