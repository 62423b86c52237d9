// Stand-in for DKVideoPlayer's ControlWrapper (xyz.doikki.videoplayer.controller): the player and controller pair a
// BaseVideoController hands to each IControlComponent in attach().
package xyz.doikki.videoplayer.controller;

import xyz.doikki.videoplayer.player.BaseVideoView;

/**
 * Offers no methods, unlike the library's ControlWrapper, which forwards player and controller
 * calls such as start and seekTo.
 */
public class ControlWrapper {
    private final BaseVideoView player;
    private final BaseVideoController controller;

    ControlWrapper(BaseVideoView player, BaseVideoController controller) {
        this.player = player;
        this.controller = controller;
    }
}
