/*
 * Inflates a small player layout into itself and drives a MediaPlayerController. The controller's
 * callbacks reach this view through a TypedDelegate built on it. setAudioTarget loads a file and
 * sizes the seek bar and total label from its duration in milliseconds. Play hands the controller
 * to the shared AudioListObserver and reloads the target if the player is gone. A drag on the seek
 * bar sets isSeeking until release, then moves both the player and the chronometer.
 */
package valvidor.videotomp3converter.mediaconverter.player;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.core.TypedDelegate;

import playback.MediaPlayerController;

import valvidor.videotomp3converter.mediaconverter.R;

/**
 * Play/pause buttons, a seek bar and a chronometer over a MediaPlayerController. The controller's
 * position and state reach the views through TypedDelegate (setPlaybackPosition, onStateChanged).
 */
public class AudioPlayerView extends FrameLayout {

    /**
     * True from the start to the end of a drag on the seek bar.
     */
    public boolean isSeeking;
    public final SeekBar seekBar;
    public final View playButton;
    public final View pauseButton;
    public final PausableChronometer chronometer;
    public final TextView totalView;
    public final MediaPlayerController controller;
    public Uri target;

    public AudioPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.audio_player_view, this, true);
        playButton = findViewById(R.id.audio_play);
        pauseButton = findViewById(R.id.audio_pause);
        seekBar = findViewById(R.id.audio_seekbar);
        chronometer = findViewById(R.id.audio_chronometer);
        totalView = findViewById(R.id.audio_total);
        controller = new MediaPlayerController(context, new TypedDelegate(this, 1));

        playButton.setOnClickListener(v -> {
            // Handed to the shared observer on play, not on load: the screen that opened this one
            // stops after this one has loaded, and its stop must not release this player.
            AudioListObserver.getInstance().player = controller;
            // A screen that comes back after its stop released the player loads the file again.
            if (controller.mediaPlayer == null && target != null) {
                controller.loadMedia(target);
            }
            controller.play();
            // The buttons swap only if a player exists after play, so a file that failed to load
            // keeps the play button showing.
            if (controller.mediaPlayer != null) {
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.VISIBLE);
            }
        });
        pauseButton.setOnClickListener(v -> {
            controller.pause();
            playButton.setVisibility(View.VISIBLE);
            pauseButton.setVisibility(View.GONE);
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                isSeeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // Progress is in milliseconds, because setAudioTarget sets the maximum to the
                // duration. For example, releasing the thumb at 90000 seeks to 1:30.
                controller.seekTo(bar.getProgress());
                chronometer.setCurrentTime(-bar.getProgress());
                isSeeking = false;
            }
        });
    }

    /** Loads the file (a path or a content URI); a file that cannot be played leaves the view idle. */
    public void setAudioTarget(Uri uri) {
        target = uri;
        controller.loadMedia(uri);
        int duration = controller.getDuration();
        seekBar.setMax(duration);
        // For example, 185000 ms is 185 s, shown as "03:05". Minutes are not capped, so 6000 s is
        // shown as "100:00".
        int seconds = duration / 1000;
        totalView.setText(String.format(java.util.Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
    }

    public void stop() {
        controller.stopPlayback();
    }

    public void release() {
        controller.release();
    }
}
