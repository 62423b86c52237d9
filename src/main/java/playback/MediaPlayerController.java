/*
 * Wraps one MediaPlayer at a time. loadMedia releases any previous player, then builds and
 * prepares a new one synchronously. play, pause, stopPlayback and release drive the player and
 * report through the TypedDelegate listener. A single daemon thread, created lazily, runs the
 * position task while playing. pause only cancels that task and keeps the thread, while release
 * also shuts the thread down. play has no effect until loadMedia has succeeded.
 */
package playback;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import app.core.TypedDelegate;
import app.dispatch.TaskRunner;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Holds the MediaPlayer of an AudioPlayerView. While playing, TaskRunner kind 16 reports the
 * position to the listener every second; state changes go to listener.onStateChanged
 * (0 playing, 1 paused, 2 reset, 3 completed).
 */
public final class MediaPlayerController {

    public final Context context;
    public MediaPlayer mediaPlayer;
    public Object currentPath;
    public TypedDelegate listener;
    public ScheduledExecutorService executor;
    public ScheduledFuture<?> updater;

    public MediaPlayerController(Context context, TypedDelegate listener) {
        // Only the application context is kept, so the controller never holds on to the screen
        // that created it.
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    public void log(String message) {
        Log.d("MediaPlayerController", message);
    }

    /** Loads and prepares the track; false when it cannot be played. */
    public boolean loadMedia(Uri uri) {
        release();
        mediaPlayer = new MediaPlayer();
        // On completion the position task stops and the reported position is rewound to 0 before
        // state 3 is sent.
        mediaPlayer.setOnCompletionListener(mp -> {
            stopUpdater();
            listener.setPlaybackPosition(0);
            listener.onStateChanged(3);
        });
        try {
            // A uri with no scheme or a file scheme is opened by its path; other schemes, such as
            // content, go through the context.
            if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
                mediaPlayer.setDataSource(uri.getPath());
            } else {
                mediaPlayer.setDataSource(context, uri);
            }
            mediaPlayer.prepare();
            currentPath = uri;
            return true;
        } catch (Exception e) {
            log("loadMedia failed: " + e);
            // On failure the new player is released and cleared, so afterwards getDuration returns
            // 0 and play does nothing.
            mediaPlayer.release();
            mediaPlayer = null;
            return false;
        }
    }

    public int getDuration() {
        return mediaPlayer == null ? 0 : mediaPlayer.getDuration();
    }

    public void play() {
        // The isPlaying check keeps a second play from restarting the updater or repeating state
        // 0.
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            startUpdater();
            listener.onStateChanged(0);
        }
    }

    public void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            stopUpdater();
            listener.onStateChanged(1);
        }
    }

    public void seekTo(int position) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(position);
        }
    }

    /** Stops playback back to the start, keeping the track loaded. */
    public void stopPlayback() {
        stopUpdater();
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            mediaPlayer.seekTo(0);
            listener.setPlaybackPosition(0);
        }
        // State 2 is reported even when no track is loaded.
        listener.onStateChanged(2);
    }

    public void release() {
        // Each step checks for null first, so calling release twice does nothing the second time.
        stopUpdater();
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            currentPath = null;
        }
    }

    void startUpdater() {
        // The thread is a daemon, so it never keeps the process alive. It is reused across play
        // and pause until release.
        if (executor == null) {
            executor = Executors.newSingleThreadScheduledExecutor(r -> {
                Thread thread = new Thread(r, "audio-position");
                thread.setDaemon(true);
                return thread;
            });
        }
        // Cancelling first means a repeated startUpdater never leaves two position tasks running.
        stopUpdater();
        // Initial delay 0 reports the position at once, then every 1000 ms.
        updater = executor.scheduleAtFixedRate(new TaskRunner(this, 16), 0, 1000, TimeUnit.MILLISECONDS);
    }

    void stopUpdater() {
        if (updater != null) {
            // cancel(false) lets a report already running finish instead of interrupting it.
            updater.cancel(false);
            updater = null;
        }
    }
}
