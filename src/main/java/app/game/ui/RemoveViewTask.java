/*
 * Runnable that detaches one text label from the game's root layout, reached through its owner's
 * game, and silently drops any exception the removal throws.
 */
package app.game.ui;

import app.game.view.TextLabel;

public class RemoveViewTask implements Runnable {
    public final GamePanelAnimationListener owner;
    
    public final TextLabel view;
    
    public RemoveViewTask(final GamePanelAnimationListener owner, final TextLabel view) {
        this.owner = owner;
        this.view = view;
    }
    
    @Override
    public void run() {
        try {
            this.owner.game.rootLayout.removeView(this.view);
        }
        catch (Exception ex) {}
    }
}
