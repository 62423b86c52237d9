/*
 * Singleton lifecycle observer that, on ON_STOP, stops the player controller's playback, releases
 * its MediaPlayer and clears its current path; ON_START only logs.
 */
package valvidor.videotomp3converter.mediaconverter.player;

import playback.MediaPlayerController;

import android.media.MediaPlayer;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class AudioListObserver implements LifecycleObserver {

    public static AudioListObserver instance;
    public MediaPlayerController player ;

    /**
     * Synchronized so concurrent first calls create just one instance.
     */
    public synchronized static AudioListObserver getInstance() {

        if (instance == null) {
            instance = new AudioListObserver();

        }
        return instance;
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void start() {

        Log.e("TAG", "================================>>>> lifecycle STARTED");
    }



    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void stop() {

        if(player != null) {


            player.stopPlayback();

            // Releases only when a MediaPlayer exists; nulling it and the path afterwards keeps
            // later calls from touching a released player.
            if ((MediaPlayer) player.mediaPlayer != null) {



                player.log("release() and mMediaPlayer = null");
                ((MediaPlayer) player.mediaPlayer).release();
                player.mediaPlayer = null;
                player.currentPath = null;
            }
        }
    }


}
