/*
 * Runs call() and keeps its result or the exception it threw, which getResult rethrows; when run
 * finishes, it calls notifyAll on the task's monitor so a thread waiting on the task can then read
 * the outcome.
 */
package fr.pcsoft.wdjava.core.util;

import java.util.concurrent.Callable;

public abstract class ResultTask<T> implements Runnable, Callable<T> {

	private T result = null;

	private final void setResult(T p_oResult) {
		result = p_oResult;
	}

	public final T getResult() throws Exception {
		if(error!=null) {
			throw error;
		}
		return result;
	}
	private Exception error = null;
	@Override
	public void run() {
		try {
			setResult(call());
		} catch (Exception e) {
			error = e;
		} finally {
			// wakes a caller waiting on this task from another thread
			synchronized (this) {
				notifyAll();
			}
		}
	}
}
