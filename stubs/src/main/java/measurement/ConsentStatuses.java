package measurement;

/**
 * Stand-in for the Firebase measurement consent-status codes: one character per status.
 */
public final class ConsentStatuses {
    private ConsentStatuses() {
    }

    /** '0' denied, '1' granted; any other character is UNINITIALIZED. */
    public static ConsentStatus fromCode(char code) {
        switch (code) {
            case '0':
                return ConsentStatus.DENIED;
            case '1':
                return ConsentStatus.GRANTED;
            default:
                return ConsentStatus.UNINITIALIZED;
        }
    }
}
