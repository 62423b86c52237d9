// Stands for OkHttp's Util.closeQuietly(Socket).
package app.cleanup;

import java.io.IOException;
import java.net.Socket;

public final class FileCleanup {
    public static void closeQuietly(Socket socket) {
        if (socket == null) {
            return;
        }
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }
}
