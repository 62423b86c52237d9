/*
 * Single-method callback that is handed a ResultHandler through onEvent.
 */
package app.ads.request;

import handler.ResultHandler;

public interface EventCallback {
    void onEvent(ResultHandler resultHandler);
}
