/*
 * Second step of a posted layout-measuring chain: reads the laid-out top bar's bottom edge into
 * the game's topEdge, then posts BarTopPositioner onto the bottom bar so that bar is measured
 * next, on the UI thread.
 */
package app.game.ui;

import android.widget.RelativeLayout;

import com.cyrovex.bricksbreackerhunt.R;

public class BarBottomPositioner implements Runnable {

    public final LayoutMeasurer parent;
    public final RelativeLayout topBar;

    public BarBottomPositioner(LayoutMeasurer parent, RelativeLayout topBar) {
        this.parent = parent;
        this.topBar = topBar;
    }

    @Override
    public void run() {
        // The top bar's bottom edge is stored as topEdge.
        parent.game.topEdge = topBar.getBottom();
        RelativeLayout bottomBar = (RelativeLayout) parent.game.findViewById(R.id.bottom_bar);
        bottomBar.post(new BarTopPositioner(this, bottomBar));
    }
}
