package consent;

/** Stand-in for the UMP consent SDK's (dagger) null check. */
public final class Checks {
    private Checks() {
    }

    /**
     * Unlike dagger's, returns nothing.
     */
    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
    }
}
