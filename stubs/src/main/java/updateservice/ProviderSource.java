package updateservice;

/**
 * Stand-in for the Play Core in-app update library's provider interface (a javax.inject-style Provider).
 */
public interface ProviderSource {
    Object get();
}
