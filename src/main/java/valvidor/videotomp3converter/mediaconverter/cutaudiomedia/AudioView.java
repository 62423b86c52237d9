/*
 * Custom layout that pairs a percent-based time slider with a horizontal media list and turns
 * slider moves into millisecond positions for a cutting screen. The constructor inflates the
 * layout into itself, registers as the slider's listener and attaches the list adapter.
 * setMediaFileInfo must run before slider moves mean anything, because it stores the duration that
 * onRangeChanged scales by; until then duration is 0 and every position maps to 0. onRangeChanged
 * writes the chosen range straight into the registered CutAudio screen's fields and views, while
 * the preview and touch-down callbacks only log.
 */
package valvidor.videotomp3converter.mediaconverter.cutaudiomedia;

import mediaui.MediaListAdapter;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import util.AppHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import media.MediaFileInfo;
import media.RangeChangeCallback;
import media.TimeSliderListener;

import valvidor.videotomp3converter.mediaconverter.R;
import valvidor.videotomp3converter.mediaconverter.selectaudiomp3.CutAudio;

public class AudioView
        extends RelativeLayout
        implements TimeSliderListener {

    // 主要控件
    public final TimeSliderView rangeSlider; // 时间滑块（范围调节）
    public final RecyclerView recyclerView;
    public final MediaListAdapter adapter;   // 列表适配器
    /**
     * Must be a CutAudio when set: onRangeChanged casts it to that class outside its try block, so
     * any other type throws there.
     */
    public RangeChangeCallback rangeChangeListener; // 范围变化监听器

    public long segmentEnd;  // 当前选择范围的结束时间
    public long duration;    // 媒体总时长
    public final Context context;  // 上下文环境

    // 构造方法：初始化控件和组件
    public AudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // 加载布局文件
        LayoutInflater mInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the inflated views become children of this layout and the
        // findViewById calls below search them.
        mInflater.inflate(R.layout.list, this, true);

        // 初始化时间滑块组件
        rangeSlider = (TimeSliderView) findViewById(R.id.timeSliderView);
        rangeSlider.setRangeChangeListener(this);

        // 初始化 RecyclerView（横向排列）
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // 初始化列表适配器
        adapter = new MediaListAdapter(this.context);
        recyclerView.setAdapter(adapter);
    }

    // 控件销毁时释放资源
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (adapter != null) {
            adapter.recycleAndClear();
        }
    }

    // 设置滑块范围变化监听器
    public void setRangeChangeListener(RangeChangeCallback rangeChangeListener) {
        this.rangeChangeListener = rangeChangeListener;
    }

    // 范围变化回调：把百分比换算为时间并更新截取页面
    @Override
    public final void onRangeChanged(int left, int right) {
        final long courseDuration = duration;
        // left and right are percents of the duration; the product is taken in long before
        // dividing, then cut to int milliseconds. Example: duration 240000, left 25 and right 75
        // give 60000 and 180000, and the shown length is 120000.
        int previewTime = (int) ((left * courseDuration) / 100);
        int previewTimeCurrent = (int) ((right * courseDuration) / 100);

        if (rangeChangeListener != null) {
            CutAudio cutAudio = (CutAudio) rangeChangeListener;
            // Any exception from the screen's views or player is swallowed, so a partial update
            // can remain, such as times stored but labels unchanged.
            try {
                cutAudio.starCutTime = previewTime;
                cutAudio.endCutTime = previewTimeCurrent;
                cutAudio.currentLengthTv.setText(CutAudio.formatTime(previewTime));
                cutAudio.endTimeTv.setText(CutAudio.formatTime(previewTimeCurrent));
                cutAudio.durationTv.setText("Duration : " + CutAudio.formatTime(previewTimeCurrent - previewTime));
                cutAudio.videoView.seekTo(previewTime);
            } catch (Exception ignored) {
            }
        }
    }

    // 预览线移动回调：记录预览时间
    @Override
    public final void onPreviewLineMove(int position) {
        AppHelper.logValue(position, "==", "==onPreviewLineMove==");

        final long courseDuration = duration;
        int previewTime = (int) ((position * courseDuration) / 100);
        if (rangeChangeListener != null) {
            Log.e("previewTime", "==2==" + previewTime);
        }
    }

    // 开始拖动滑块时回调
    @Override
    public final void onCutViewDown() {
        if (rangeChangeListener != null) {
            Log.e("onCutViewDown ", "==");
        }
    }

    // 获取当前选择范围的起始位置（固定为 0）
    public int getSegmentFrom() {
        return (int) 0;
    }

    // 获取当前选择范围的结束时间
    public int getSegmentTo() {
        return (int) segmentEnd;
    }

    // 获取滑块组件
    public TimeSliderView getmRangeSlider() {
        return rangeSlider;
    }

    // 设置媒体信息，初始化时间范围
    public void setMediaFileInfo(MediaFileInfo mCurrentMediaFileInfo) {
        adapter.recycleAndClear();

        // With null the adapter is already cleared, but duration and segmentEnd keep their
        // previous values.
        if (mCurrentMediaFileInfo == null) {
            return;
        }

        duration = mCurrentMediaFileInfo.duration;
        // 默认选择整个时间范围
        segmentEnd = duration;

        AppHelper.logAppended(new StringBuilder(""), segmentEnd, "=Video End duration==");
    }
}
