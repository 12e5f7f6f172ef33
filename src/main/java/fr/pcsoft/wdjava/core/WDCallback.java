package fr.pcsoft.wdjava.core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import fr.pcsoft.wdjava.b.MainThread;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDReel;
import fr.pcsoft.wdjava.core.util.ResultTask;

/**
 * A procedure of the open window, found by its name: "Name" is the window's public method
 * fWD_name (first letter lower-cased). It runs on the main thread.
 */
public class WDCallback {
	private Object target;
	private final Method method;

	private WDCallback(Object target, Method method) {
		this.target = target;
		this.method = method;
	}

	// The procedure of that name taking paramCount parameters (-1: any count), or null.
	public static WDCallback get(String name, int paramCount) {
		Object window = WDProjet.getInstance().getFenetreCourante();
		if (window == null || name.length() == 0) {
			return null;
		}
		String methodName = "fWD_" + Character.toLowerCase(name.charAt(0)) + name.substring(1);
		for (Method method : window.getClass().getMethods()) {
			if (method.getName().equals(methodName)
					&& (paramCount == -1 || method.getParameterTypes().length == paramCount)) {
				return new WDCallback(window, method);
			}
		}
		return null;
	}

	// Runs the procedure of that name with these parameters; null when there is none.
	public static WDObjet call(String name, WDObjet... params) {
		WDCallback callback = get(name, params.length);
		try {
			return callback != null ? callback.execute(params, 0) : null;
		} catch (Exception e) {
			WDErreurManager.reportError(e.getMessage());
			return null;
		}
	}

	public WDObjet execute(final WDObjet[] params, final int flags) throws Exception {
		if (!MainThread.isMainThread()) {
			return MainThread.runAndWait(new ResultTask<WDObjet>() {
				@Override
				public WDObjet call() throws Exception {
					return execute(params, flags);
				}
			});
		}
		try {
			Object result = method.invoke(target, (Object[]) params);
			return result instanceof WDObjet ? (WDObjet) result : null;
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof Error) {
				throw (Error) e.getCause();
			}
			throw (Exception) e.getCause();
		}
	}

	public int getParameterCount() {
		return method.getParameterTypes().length;
	}

	// Lets go of the window.
	public void release() {
		target = null;
	}

	public static WDReel createReel(double value) {
		return new WDReel(value);
	}

	public static WDEntier createEntier(int value) {
		return new WDEntier(value);
	}

	public static WDObjet toWDObjet(long value) {
		return new WDEntier((int) value);
	}
}
