package measurement;

import android.util.Log;

/**
 * Stand-in for the Firebase measurement logger.
 */
public class MeasurementLogger {
    public final LogChannel verbose = new LogChannel(Log.VERBOSE);
}
