// Stands for GMS GoogleApiClient's implementation (zabe): its pending scopes.
package app.core;

import java.util.Set;

public class ManagedApiClient {
    public Set<Object> pendingScopes;
}
