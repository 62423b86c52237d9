package valvidor.videotomp3converter.mediaconverter.player;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.Chronometer;

public class PausableChronometer extends Chronometer {

    // offset of the base from the elapsed time when we stopped
    public long currentTime = 0;

    public long getCurrentTime() {
        return currentTime;
    }

    /**
     * Uses the same sign convention, so pass minus the elapsed milliseconds.
     */
    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
        setBase(SystemClock.elapsedRealtime() + this.currentTime);
    }

    public PausableChronometer(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    /**
     * Start the chronometer after a stop
     * if no stop, the chronometer starts from 0
     */
    @Override
    public final void start() {

        setBase(SystemClock.elapsedRealtime() + currentTime);
        super.start();
    }

    /**
     * saves the current value of the watch
     */
    @Override
    public final void stop() {

        super.stop();
        currentTime = getBase() - SystemClock.elapsedRealtime();
    }

}
