/*
 * Inflates a slider above a horizontal list and listens to the slider itself. It forwards the
 * slider's events, scaled to milliseconds, to a single RangeChangeListener. The duration comes
 * from setMediaFileInfo and stays 0 until then, so every forwarded value is 0 before a file is
 * set. Events are dropped while no listener is set. The list adapter is cleared when the view
 * leaves the window.
 */
package valvidor.videotomp3converter.mediaconverter.cutaudiomedia;

import mediaui.MediaListAdapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import media.MediaFileInfo;
import media.RangeChangeListener;
import media.TimeSliderListener;

import valvidor.videotomp3converter.mediaconverter.R;

/**
 * The range slider of AudioView for any screen: slider percentages (0–100) of the duration are
 * turned into milliseconds and handed to the RangeChangeListener.
 */
public class DurView extends RelativeLayout implements TimeSliderListener {

    public final TimeSliderView rangeSlider;
    public final RecyclerView recyclerView;
    public final MediaListAdapter adapter;
    public RangeChangeListener rangeChangeListener;
    public long duration;

    public DurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.list, this, true);
        rangeSlider = (TimeSliderView) findViewById(R.id.timeSliderView);
        // The slider reports to this view rather than to the listener, so all the scaling happens
        // here.
        rangeSlider.setRangeChangeListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new MediaListAdapter(context);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The adapter is cleared after super runs, once the view is detached.
        adapter.recycleAndClear();
    }

    public void setRangeChangeListener(RangeChangeListener rangeChangeListener) {
        this.rangeChangeListener = rangeChangeListener;
    }

    public void setMediaFileInfo(MediaFileInfo mediaFileInfo) {
        // A null info keeps the previous duration.
        if (mediaFileInfo != null) {
            duration = mediaFileInfo.duration;
        }
    }

    @Override
    public final void onRangeChanged(int left, int right) {
        if (rangeChangeListener != null) {
            // duration is a long, so left * duration is computed in long before dividing. For
            // example, 25 of a 200000 ms track gives 25 × 200000 / 100 = 50000 ms.
            rangeChangeListener.onRangeChanged((int) (left * duration / 100), (int) (right * duration / 100));
        }
    }

    @Override
    public final void onPreviewLineMove(int position) {
        if (rangeChangeListener != null) {
            // Same scaling as the range, with the result truncated toward zero.
            rangeChangeListener.onPreviewLineMove((int) (position * duration / 100));
        }
    }

    /**
     * A thumb press is received but not passed on to the listener.
     */
    @Override
    public final void onCutViewDown() {
    }
}
