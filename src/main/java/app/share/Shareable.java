/*
 * Contract for a shared flag plus a permission request that takes a Kotlin Continuation.
 */
package app.share;

import kotlin.coroutines.Continuation;

public interface Shareable {
   boolean isShared();

   void setShared(final boolean shared) throws Exception;

   Object requestPermission(final Continuation callback);
}
