// Stand-in for DKVideoPlayer's BaseVideoController (xyz.doikki.videoplayer.controller): the control layer over a
// BaseVideoView. It attaches its IControlComponents, forwards play-state changes to them and, while playing, calls
// setProgress(duration, position) on each about every second.
package xyz.doikki.videoplayer.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import xyz.doikki.videoplayer.player.BaseVideoView;

public abstract class BaseVideoController extends FrameLayout {
    private final List<IControlComponent> components = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BaseVideoView player;
    private ControlWrapper wrapper;

    private final Runnable showProgress = new Runnable() {
        @Override
        public void run() {
            if (player == null || !player.isPlaying()) {
                return;
            }
            int position = (int) player.getCurrentPosition();
            int duration = (int) player.getDuration();
            for (IControlComponent component : new ArrayList<>(components)) {
                component.setProgress(duration, position);
            }
            // Waits until the next whole second of position without scaling for playback speed,
            // unlike the library's controller, which divides this delay by the speed.
            handler.postDelayed(this, 1000 - position % 1000);
        }
    };

    public BaseVideoController(Context context) {
        super(context);
    }

    /** Called by BaseVideoView.setVideoController. */
    public void setMediaPlayer(BaseVideoView player) {
        this.player = player;
        wrapper = new ControlWrapper(player, this);
        for (IControlComponent component : components) {
            component.attach(wrapper);
        }
    }

    public void addControlComponent(IControlComponent... controlComponents) {
        for (IControlComponent component : controlComponents) {
            components.add(component);
            if (wrapper != null) {
                component.attach(wrapper);
            }
            View view = component.getView();
            if (view != null) {
                addView(view);
            }
        }
    }

    /** Called by BaseVideoView on each play-state change (BaseVideoView.STATE_*). */
    public void setPlayState(int playState) {
        // Only onPlayStateChanged is passed on, and nothing here calls onVisibilityChanged,
        // onPlayerStateChanged or onLockStateChanged, unlike the library's controller, which sends
        // them on show/hide, screen-mode and lock changes.
        for (IControlComponent component : new ArrayList<>(components)) {
            component.onPlayStateChanged(playState);
        }
        handler.removeCallbacks(showProgress);
        if (playState == BaseVideoView.STATE_PLAYING) {
            handler.post(showProgress);
        }
    }
}
