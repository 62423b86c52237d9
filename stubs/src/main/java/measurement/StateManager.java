package measurement;

/**
 * Stand-in for the Firebase measurement state that a session timeout resets. This stand-in keeps no state.
 */
public class StateManager {
    public void reset() {
    }
}
