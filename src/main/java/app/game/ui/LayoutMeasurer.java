/*
 * Starts the layout-measuring chain: reads the root layout's right and bottom edges into the
 * game's width and bottom, derives the shared scale, then posts BarBottomPositioner onto the top
 * bar to go on with the bars.
 */
package app.game.ui;

import android.widget.RelativeLayout;

import com.cyrovex.bricksbreackerhunt.R;
import com.cyrovex.bricksbreackerhunt.activity.Game;

public class LayoutMeasurer implements Runnable {

    public final Game game;

    public LayoutMeasurer(Game game) {
        this.game = game;
    }

    @Override
    public void run() {
        // leftEdge is zeroed before scale uses it, so scale is simply width over 560.
        game.leftEdge = 0;
        game.screenWidth = game.rootLayout.getRight();
        game.screenBottom = game.rootLayout.getBottom();
        // Scale relative to a 560-unit-wide playing field
        Game.scale = (game.screenWidth - game.leftEdge) / 560.0f;
        RelativeLayout topBar = (RelativeLayout) game.findViewById(R.id.top_bar);
        topBar.post(new BarBottomPositioner(this, topBar));
    }

}
