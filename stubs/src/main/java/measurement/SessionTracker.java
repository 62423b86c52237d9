package measurement;

/**
 * Stand-in for the Firebase measurement session tracker: the measurement service object (app), its
 * preferences, logger and event logger.
 */
public class SessionTracker {
    public Object app;
    private final SessionPrefs preferences = new SessionPrefs();
    private final MeasurementLogger logger = new MeasurementLogger();
    private final EventLogger eventLogger = new EventLogger();

    public void checkOnWorkerThread() {
    }

    public void checkInitialized() {
    }

    public SessionPrefs getPreferences() {
        return preferences;
    }

    public MeasurementLogger getLogger() {
        return logger;
    }

    public EventLogger getEventLogger() {
        return eventLogger;
    }
}
