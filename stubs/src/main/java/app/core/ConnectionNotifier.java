// Stands for a GMS base-client runnable holder that reports a connection result to its listener.
package app.core;

public class ConnectionNotifier {
    public ConnectionResultListener listener;
}
