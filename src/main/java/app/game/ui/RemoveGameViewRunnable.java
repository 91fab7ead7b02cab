/*
 * Removes a sprite from the game's root layout, reaching the game through the
 * AddViewThenRemoveRunnable that added the sprite and posted this removal.
 */
package app.game.ui;

import app.game.view.ImageSprite;

public class RemoveGameViewRunnable implements Runnable {
    public final AddViewThenRemoveRunnable owner;
    public final ImageSprite sprite;

    public RemoveGameViewRunnable(AddViewThenRemoveRunnable owner, ImageSprite sprite) {
        this.owner = owner;
        this.sprite = sprite;
    }

    @Override
    public void run() {
        owner.game.rootLayout.removeView(sprite);
    }
}
