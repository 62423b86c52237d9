// Stands for GMS GoogleApiClient's "connecting" state (zaaw). No Play services here: nothing to connect to.
package app.core;

import android.content.Context;

import java.util.concurrent.locks.Lock;

public class ConnectingState {
    public final ClientConnectionManager manager;
    public final Lock lock;
    public final Context context;

    public ConnectingState(ClientConnectionManager manager, Object clientSettings, Object apiRequirements,
            Object availability, Object clientBuilder, Lock lock, Context context) {
        this.manager = manager;
        this.lock = lock;
        this.context = context;
    }

    /**
     * Empty here, so nothing connects, whereas in GMS begin starts connecting the managed clients.
     */
    public void begin() {
    }
}
