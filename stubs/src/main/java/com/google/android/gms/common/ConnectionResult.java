// Stands for GMS common ConnectionResult (m() = isSuccess()).
package com.google.android.gms.common;

public final class ConnectionResult {
    public static final int SIGN_IN_REQUIRED = 4;
    public static final ConnectionResult RESULT_SUCCESS = new ConnectionResult(0);
    public final int statusCode;

    public ConnectionResult(int statusCode) {
        this.statusCode = statusCode;
    }

    public boolean m() {
        return statusCode == 0;
    }
}
