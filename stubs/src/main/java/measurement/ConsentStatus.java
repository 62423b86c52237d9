package measurement;

/**
 * Stand-in for the Firebase measurement consent status.
 */
public enum ConsentStatus {
    UNINITIALIZED,
    DENIED,
    GRANTED
}
