/*
 * Forwards a throwable to the platform's uncaught-exception pre-handler, but only on API levels 26
 * and 27. The hidden static getter on Thread is looked up by reflection on the first call, and the
 * result is cached in _preHandler so later calls skip the lookup. The constructor registers the
 * element under ExceptionHandlerKey, so a coroutine context can find it by that key.
 */
package app.handler;

import coroutine.ContextElement;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import jobs.ExceptionHandlerKey;

public final class PreHandlerUncaughtHandler extends kotlin.coroutines.AbstractCoroutineContextElement implements ContextElement {
    // Holds "this" until the reflective lookup has run, then the found method or null.
    private volatile Object _preHandler = this;

    public PreHandlerUncaughtHandler() {
        super(ExceptionHandlerKey.INSTANCE);
    }

    // Passes the exception to the platform's uncaught exception pre-handler on API 26 and 27.
    public final void forwardUncaught(Throwable exception) throws IllegalAccessException, InvocationTargetException {
        Method method;
        Object preHandler;
        // Levels below 26 and from 28 up return at once, without touching the cache.
        if (Build.VERSION.SDK_INT < 26 || 28 <= Build.VERSION.SDK_INT) {
            return;
        }
        Object cached = this._preHandler;
        if (cached != this) {
            method = (Method)cached;
        } else {
            try {
                method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", new Class[0]);
                // Only a public static method can be invoked with the null receiver used below;
                // anything else is treated as absent.
                if (!Modifier.isPublic(method.getModifiers()) || !Modifier.isStatic(method.getModifiers())) {
                    method = null;
                }
            }
            catch (Throwable ignored) {
                method = null;
            }
            // Storing null as well as a Method ends the sentinel state, so a failed lookup is not
            // retried.
            this._preHandler = method;
        }
        if (method != null) {
            preHandler = method.invoke(null, new Object[0]);
        } else {
            preHandler = null;
        }
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = preHandler instanceof Thread.UncaughtExceptionHandler ? ((Thread.UncaughtExceptionHandler)preHandler) : null;
        if (uncaughtExceptionHandler != null) {
            uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), exception);
        }
    }
}
