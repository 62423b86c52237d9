package app.share;

import callback.CallbackHandler;

/**
 * setShared may throw any Exception, so callers must handle it.
 */
public interface Shareable {
   boolean isShared();

   void setShared(final boolean shared) throws Exception;

   Object requestPermission(final CallbackHandler callback);
}
