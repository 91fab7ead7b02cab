/*
 * Runnable that adds the given TrajectoryView to the game's root layout, for posting to the UI
 * thread, where Android view changes must happen.
 */
package app.game.ui;

import app.game.view.TrajectoryView;
import com.cyrovex.bricksbreackerhunt.activity.Game;

public class ViewAdder implements Runnable {

    public final Game game;
    public final TrajectoryView view;

    public ViewAdder(Game game, TrajectoryView view) {
        this.game = game;
        this.view = view;
    }

    @Override
    public void run() {
        game.rootLayout.addView(view);
    }
}
