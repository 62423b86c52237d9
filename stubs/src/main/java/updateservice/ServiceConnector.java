package updateservice;

import android.os.Handler;

/**
 * Stand-in for the Play Core library's connection to the update service; update requests are posted to its
 * handler. Nothing here creates one, as there is no update service to connect to.
 */
public final class ServiceConnector {
    private final Handler handler;

    public ServiceConnector(Handler handler) {
        this.handler = handler;
    }

    public Handler getHandler() {
        return handler;
    }
}
