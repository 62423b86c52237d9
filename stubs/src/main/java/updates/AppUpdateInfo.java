package updates;

/**
 * Stand-in for the Play Core in-app update library's AppUpdateInfo. updateAvailability is 1 (no update
 * available) or 2 (update available); an update type is allowed only when an update is available.
 */
public final class AppUpdateInfo {
    private final int updateAvailability;

    public AppUpdateInfo(int updateAvailability) {
        this.updateAvailability = updateAvailability;
    }

    public int updateAvailability() {
        return updateAvailability;
    }

    public boolean isUpdateTypeAllowed(int type) {
        // type is ignored here; Play Core allows each update type separately, by whether an intent
        // for that type is available.
        return updateAvailability == 2;
    }
}
