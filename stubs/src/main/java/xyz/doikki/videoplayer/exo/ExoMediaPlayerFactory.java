// Stand-in for DKVideoPlayer's ExoMediaPlayerFactory (xyz.doikki.videoplayer.exo): the ExoPlayer engine choice. The
// app only tests for it with instanceof; this stand-in's VideoView always plays on android.media.MediaPlayer.
package xyz.doikki.videoplayer.exo;

/**
 * Has no create method, unlike the library's factory, which builds the ExoPlayer engine.
 */
public class ExoMediaPlayerFactory {
}
