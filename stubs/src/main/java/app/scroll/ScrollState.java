// Stands for androidx.core's AutoScrollHelper.ClampedScroller (the ramp-up / ramp-down value).
package app.scroll;

public class ScrollState {
    public long startTime;
    public long lastUpdateTime;
    public long stopTime;
    public float rampValue;
    public int stopDelay;
    public float speed;
    public int rampUpDuration = 500;

    /** The ramp value at currentTime: 0..0.5 while ramping up, then towards 1 after a stop. */
    public float interpolate(long currentTime) {
        if (currentTime < startTime) {
            return 0f;
        }
        if (stopTime < 0 || currentTime < stopTime) {
            return 0.5f * clamp((currentTime - startTime) / (float) rampUpDuration);
        }
        float rampDown = stopDelay > 0 ? (currentTime - stopTime) / (float) stopDelay : 1f;
        return (1 - rampValue) + rampValue * clamp(rampDown);
    }

    private static float clamp(float value) {
        return value < 0f ? 0f : value > 1f ? 1f : value;
    }
}
