package media;

import xyz.doikki.videoplayer.player.BaseVideoView;

/**
 * The player engine factory a video view was given. The views here are given none, so they play on
 * the platform MediaPlayer and there is no factory to return.
 */
public final class PlayerFactoryResolver {

    /**
     * Returns null for every view, so callers must handle a missing factory.
     */
    public static Object resolve(BaseVideoView view) {
        return null;
    }
}
