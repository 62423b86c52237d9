// Stands for GMS AppSet's AppSetIdClient (the client that retries through its delegate).
package appsetid;

public class AppSetIdClient {
    public Object delegate;
}
