/*
 * Copies the root layout's left, top, width and height into Home's board fields, then sets up
 * bricks, controls, levels and touch in that order; width and height stay zero until layout has
 * run.
 */
package app.game.ui;

import com.cyrovex.bricksbreackerhunt.activity.Home;

public class UpdateHomeLayoutRunnable implements Runnable {
    public final Home home;

    public UpdateHomeLayoutRunnable(Home home) {
        this.home = home;
    }

    @Override
    public void run() {
        home.boardLeft = home.rootLayout.getLeft();
        home.boardTop = home.rootLayout.getTop();
        home.boardRight = home.rootLayout.getWidth();
        home.boardBottom = home.rootLayout.getHeight();
        home.layoutBricks();
        home.setupControls();
        home.reloadLevels();
        home.setupTouch();
    }
}
