package measurement;

/**
 * Stand-in for the Firebase measurement service object: whether measurement is enabled, and its state.
 * Nothing is measured here, so it is never enabled.
 */
public class MeasurementApp {
    private final StateManager stateManager = new StateManager();

    public boolean isEnabled() {
        return false;
    }

    public StateManager getStateManager() {
        return stateManager;
    }
}
