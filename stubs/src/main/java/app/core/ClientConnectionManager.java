// Stands for GMS GoogleApiClient's connection manager (zabi).
package app.core;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

public class ClientConnectionManager {
    public Lock lock;
    public Condition condition;
    public ConnectingState state;
    public Object clientSettings;
    public Object apiRequirements;
    public Object availability;
    public Object clientBuilder;
    public Context context;
    public Map clients;
    public ManagedApiClient client;
}
