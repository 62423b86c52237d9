// Stands for androidx.core's ListViewAutoScrollHelper (its scroll-animation state).
package app.scroll;

import android.view.View;
import android.widget.ListView;

public class AutoScroller {
    public boolean running;
    public boolean pendingStart;
    public boolean pendingCancel;
    public ScrollState state = new ScrollState();
    public View view;
    public ListView list;

    /** Whether the list can still scroll in the direction of the current speed. */
    public boolean canScroll() {
        float speed = state.speed;
        int direction = speed > 0 ? 1 : speed < 0 ? -1 : 0;
        return direction != 0 && list.canScrollList(direction);
    }
}
