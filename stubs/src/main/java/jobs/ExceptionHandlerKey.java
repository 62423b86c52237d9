// Stands for kotlinx-coroutines' CoroutineExceptionHandler.Key.
package jobs;

import kotlin.coroutines.CoroutineContext;

/**
 * Keyed to CoroutineContext.Element rather than CoroutineExceptionHandler, so a lookup with it is
 * not typed as the handler.
 */
public final class ExceptionHandlerKey implements CoroutineContext.Key<CoroutineContext.Element> {
    public static final ExceptionHandlerKey INSTANCE = new ExceptionHandlerKey();
}
