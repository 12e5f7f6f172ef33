package fr.pcsoft.wdjava.core.util;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

/**
 * Lets code wait until a dialog lets it go: createLock() gives a lock, release(lock) frees it, and
 * waitForRelease returns once it is free. On the main thread the wait goes on handling the
 * thread's messages, so the dialog stays live.
 */
class DialogWaiter {

	private static final Set<Integer> held = new HashSet<Integer>();
	private static int lastLock = 0;

	/** Thrown into the main thread's nested loop to end a wait there. */
	private static final class WaitEnd extends RuntimeException {
	}

	static synchronized int createLock() {
		held.add(++lastLock);
		return lastLock;
	}

	static synchronized void release(int lock) {
		held.remove(lock);
		DialogWaiter.class.notifyAll();
	}

	private static synchronized boolean isHeld(int lock) {
		return held.contains(lock);
	}

	/**
	 * Waits until the lock is released, or timeout milliseconds have passed (0: no limit).
	 * mode and owner are not used by this wait.
	 */
	static void waitForRelease(long timeout, final int lock, int mode, Object owner) {
		final long end = timeout > 0 ? System.currentTimeMillis() + timeout : Long.MAX_VALUE;
		if (Looper.myLooper() == Looper.getMainLooper()) {
			final Handler handler = new Handler(Looper.getMainLooper());
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (!isHeld(lock) || System.currentTimeMillis() >= end) {
						throw new WaitEnd();
					}
					handler.postDelayed(this, 20);
				}
			});
			try {
				Looper.loop();
			} catch (WaitEnd e) {
				// released
			}
			return;
		}
		synchronized (DialogWaiter.class) {
			long left;
			while (held.contains(lock) && (left = end - System.currentTimeMillis()) > 0) {
				try {
					DialogWaiter.class.wait(left);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
					return;
				}
			}
		}
	}
}
