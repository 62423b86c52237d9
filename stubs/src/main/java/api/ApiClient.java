// Stands for GMS Api.Client.
package api;

public interface ApiClient {
    void disconnect();

    void disconnect(String reason);
}
