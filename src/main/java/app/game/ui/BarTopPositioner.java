/*
 * Last step of the layout chain: stores the bottom bar's top edge as the game's screenHeight, and
 * only then calls setupLevel, after width, scale and topEdge are set.
 */
package app.game.ui;

import android.widget.RelativeLayout;

public class BarTopPositioner implements Runnable {

    public final BarBottomPositioner parent;
    public final RelativeLayout bottomBar;

    public BarTopPositioner(BarBottomPositioner parent, RelativeLayout bottomBar) {
        this.parent = parent;
        this.bottomBar = bottomBar;
    }

    @Override
    public void run() {
        parent.parent.game.screenHeight = bottomBar.getTop();
        parent.parent.game.setupLevel();
    }
}
