package player;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import valvidor.videotomp3converter.mediaconverter.R;

import xyz.doikki.videoplayer.controller.BaseVideoController;

// The players' control layer: the file's title over the picture.
public class PlayerController extends BaseVideoController {
    private final TextView titleView;

    public PlayerController(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.player_controller, this, true);
        titleView = findViewById(R.id.controller_title);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
