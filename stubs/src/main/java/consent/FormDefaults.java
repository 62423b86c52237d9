package consent;

/** Stand-in for the UMP consent SDK's default form settings (none are set here). */
public final class FormDefaults {
    public static Object settings;

    private FormDefaults() {
    }
}
