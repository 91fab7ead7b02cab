/*
 * Shows a sprite briefly: it adds the sprite to the game's root layout, then posts a
 * RemoveGameViewRunnable on that layout that takes it out again 100 ms later.
 */
package app.game.ui;

import app.game.view.ImageSprite;
import com.cyrovex.bricksbreackerhunt.activity.Game;

public class AddViewThenRemoveRunnable implements Runnable {
    public final Game game;
    public final ImageSprite sprite;

    public AddViewThenRemoveRunnable(Game game, ImageSprite sprite) {
        this.game = game;
        this.sprite = sprite;
    }

    @Override
    public void run() {
        this.game.rootLayout.addView(sprite);
        this.game.rootLayout.postDelayed(new RemoveGameViewRunnable(this, sprite), 100);
    }
}
