/*
 * Splits the brick given at construction when run, so the split can be posted to run later.
 */
package app.game.ui;

import app.game.view.Brick;
import com.cyrovex.bricksbreackerhunt.activity.Game;

public class EffectRunnable implements Runnable {
    public final Brick brick;

    public EffectRunnable(Game game, Brick brick) {
        this.brick = brick;
    }

    @Override
    public void run() {
        this.brick.splitBrick();
    }
}
