// Stands for GMS's composite GoogleApiClient (zaaa): reports once both clients have a result.
package app.core;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import java.util.concurrent.locks.Lock;

public class DualClientManager {
    public Lock lock;
    public boolean suspended;
    public ConnectionResult otherResult;
    public ConnectionCallback callbacks;
    public Bundle connectionHint;
    public ConnectionResult ownResult;

    public static void handleSuspended(DualClientManager manager, int cause) {
        manager.callbacks.onConnectionSuspended(cause);
    }

    public static void evaluateResults(DualClientManager manager) {
        ConnectionResult own = manager.ownResult;
        ConnectionResult other = manager.otherResult;
        if (own == null || other == null) {
            return;
        }
        if (own.m() && other.m()) {
            manager.callbacks.onConnected(manager.connectionHint);
        } else {
            manager.callbacks.onFailure(own.m() ? other : own);
        }
    }
}
