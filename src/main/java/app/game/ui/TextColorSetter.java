/*
 * Runnable that sets the game's clock text to the color given at construction, for running on the
 * thread that owns the view.
 */
package app.game.ui;

import com.cyrovex.bricksbreackerhunt.activity.Game;

public class TextColorSetter implements Runnable {

    public final Game game;
    public final int color;

    public TextColorSetter(Game game, int color) {
        this.game = game;
        this.color = color;
    }

    @Override
    public void run() {
        game.clockText.setTextColor(color);
    }
}
