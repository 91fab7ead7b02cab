package app.game.ui;

import app.game.view.Brick;
import com.cyrovex.bricksbreackerhunt.activity.Game;

/**
 * Splits one brick when run; the game argument is not kept.
 */
public class EffectRunnable implements Runnable {
    public final Brick effect;

    public EffectRunnable(Game game, Brick effect) {
        this.effect = effect;
    }

    @Override
    public void run() {
        this.effect.splitBrick();
    }
}
