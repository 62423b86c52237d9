// Stands for OkHttp's RealConnection (its idle time and socket).
package app.tasks;

import java.net.Socket;

public class QueuedTask {
    public long idleSince;
    public Socket resource;
}
