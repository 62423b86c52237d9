package consent;

/** Stand-in for a UMP consent SDK component provider. */
public interface ComponentProvider {
    Object get();
}
