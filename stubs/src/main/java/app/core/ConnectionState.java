// Stands for GMS GoogleApiClient's connection state (zabf).
package app.core;

import android.os.Bundle;

import api.ApiInfo;

import com.google.android.gms.common.ConnectionResult;

public interface ConnectionState {
    void disconnectAll();

    void rebuildAndStart();

    void onConnectedStatus(Bundle bundle);

    void onDisconnectedStatus(int status);

    void onResultReceived(ConnectionResult result, ApiInfo api, boolean flag);
}
