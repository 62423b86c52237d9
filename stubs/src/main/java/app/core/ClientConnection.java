// Stands for GMS GoogleApiManager's per-API client connection (zabq).
package app.core;

import api.ApiClient;

public abstract class ClientConnection {
    public ApiClient client;

    public abstract void connect();
}
