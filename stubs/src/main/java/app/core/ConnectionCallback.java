// Stands for GMS GoogleApiClient's connection callbacks (zabz).
package app.core;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public interface ConnectionCallback {
    void onConnected(Bundle connectionHint);

    void onConnectionSuspended(int cause);

    void onFailure(ConnectionResult result);
}
