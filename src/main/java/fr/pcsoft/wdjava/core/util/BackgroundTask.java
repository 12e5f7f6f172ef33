package fr.pcsoft.wdjava.core.util;

import fr.pcsoft.wdjava.b.MainThread;

/**
 * A task run in one of two ways. start() runs onExecute() and waits until the task calls finish()
 * (from another thread, such as the main thread that delivers a sensor reading); schedule() runs
 * execute() later on the main thread, unless cancel() comes first.
 */
public abstract class BackgroundTask<T> {
	private T result = null;
	private boolean finished = false;
	private final Runnable scheduled = new Runnable() {
		@Override
		public void run() {
			execute();
		}
	};

	protected void onExecute() {
	}

	protected void execute() {
	}

	// Runs onExecute() and waits for finish(), at most timeout ms (0: no limit).
	public final void start(int timeout, String message, int flags) throws InterruptedException {
		synchronized (this) {
			finished = false;
			result = null;
		}
		onExecute();
		long end = System.currentTimeMillis() + timeout;
		synchronized (this) {
			while (!finished) {
				long left = end - System.currentTimeMillis();
				if (timeout > 0 && left <= 0) {
					break;
				}
				wait(timeout > 0 ? left : 0);
			}
		}
	}

	// Runs execute() on the main thread after delay ms.
	public final void schedule(int delay, String name, int flags) {
		MainThread.getHandler().postDelayed(scheduled, delay);
	}

	public final void cancel() {
		MainThread.getHandler().removeCallbacks(scheduled);
	}

	public final synchronized void setResult(T value) {
		result = value;
	}

	public final synchronized T getResult() {
		return result;
	}

	public final synchronized void finish() {
		finished = true;
		notifyAll();
	}

	public final synchronized boolean isFinished() {
		return finished;
	}
}
