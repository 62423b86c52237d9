package inject;

/** Stand-in for a dagger-style provider used inside the UMP consent SDK. */
public interface ProviderSource {
    Object get();
}
