/*
 * Runs work on Android's main thread from any thread. callProcedure looks up a window procedure by
 * name; off the main thread it wraps the procedure in a CallbackTask and blocks in runAndWait
 * until the main looper has run it. post and runOnMainThread queue work without waiting. One
 * MainHandler, created on first use, carries all of it.
 */
package fr.pcsoft.wdjava.b;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.util.ResultTask;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.ressources.messages.WDResMessages;
import fr.pcsoft.wdjava.core.types.WDVoid;

public class MainThread {
    /**
     * The message format used when no procedure matches, built once when the class loads.
     */
    private static final String z = z(z(""));
    private static MainHandler mainHandler = null;

    public static WDObjet callProcedure(String name, WDObjet... params) {
        WDObjet result;
        if (isMainThread()) {
            result = WDCallback.call(name, params);
        } else {
            WDCallback callback = WDCallback.get(name, params.length);
            if (callback == null) {
                WDErreurManager.raiseError(WDResMessages.formatMessage(z, name));
            }
            // Null stands for a procedure that returned nothing, an interruption or a failure;
            // each of these becomes a WDVoid named after the procedure.
            result = runAndWait(new CallbackTask(callback, params));
            if (result == null) {
                result = new WDVoid(name);
            }
        }
        return result;
    }

    // Runs the task on the main thread, waiting for it when called from another thread.
    public static <T> T runAndWait(ResultTask<T> task) {
        if (isMainThread()) {
            task.run();
        } else {
            try {
                synchronized (task) {
                    // Any notify on the task needs its monitor, and wait() releases that monitor
                    // only once this thread is waiting, so a task that ends quickly cannot be
                    // missed.
                    getHandler().postDelayed(task, 50L);
                    task.wait();
                }
            } catch (InterruptedException e) {
                // Restores the interrupt flag for the caller and drops the result; the posted task
                // can still run later.
                Thread.currentThread().interrupt();
                return null;
            }
        }
        try {
            // An exception from getResult is reported and turned into null, the same as for an
            // interruption.
            return task.getResult();
        } catch (Exception e) {
            WDErreurManager.reportError(e.getMessage());
            return null;
        }
    }

    public static void post(Runnable action) {
        Handler handler = getHandler();
        Message message = Message.obtain(handler, action);
        message.what = 1108;
        handler.sendMessageDelayed(message, 0L);
    }

    public static void runOnMainThread(Runnable runnable, long delayMillis) {
        // With a zero or negative delay the runnable runs at once when the caller is already on
        // the main thread, instead of being queued.
        if (delayMillis <= 0) {
            runOnMainThread(runnable);
            return;
        }
        getHandler().postDelayed(runnable, delayMillis);
    }

    public static final boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public static final MainHandler getHandler() {
        // Created on first use; every instance is bound to the main looper.
        if (mainHandler == null) {
            mainHandler = new MainHandler();
        }
        return mainHandler;
    }

    public static void runOnMainThread(Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            getHandler().post(runnable);
        }
    }

    // Decodes an XOR-obfuscated string.
    private static String z(char[] chars) {
        // Walks the array from its end and XORs each char in place with one of five keys, picked
        // by index mod 5; interning makes equal results share one String.
        for (int index = chars.length - 1; index >= 0; index--) {
            switch (index % 5) {
                case 0:
                    chars[index] = (char) (chars[index] ^ 120);
                    break;
                case 1:
                    chars[index] = (char) (chars[index] ^ 77);
                    break;
                case 2:
                    chars[index] = (char) (chars[index] ^ 'L');
                    break;
                case 3:
                    chars[index] = (char) (chars[index] ^ 7);
                    break;
                default:
                    chars[index] = (char) (chars[index] ^ 6);
                    break;
            }
        }
        return new String(chars).intern();
    }

    private static char[] z(String str) {
        char[] charArray = str.toCharArray();
        // A one-char input is XORed with 6 here, then again with the index-0 key by z(char[]).
        if (charArray.length == 1) {
            charArray[0] ^= 6;
        }
        return charArray;
    }
}
