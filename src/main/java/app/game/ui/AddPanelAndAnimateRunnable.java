/*
 * Adds a text panel to the game's root layout and then starts the given animation on it, so the
 * animation plays on a view that is already attached.
 */
package app.game.ui;

import android.view.animation.AnimationSet;

import app.game.view.TextLabel;
import com.cyrovex.bricksbreackerhunt.activity.Game;

public class AddPanelAndAnimateRunnable implements Runnable {
    public final Game game;
    public final TextLabel panel;
    public final AnimationSet animation;

    public AddPanelAndAnimateRunnable(Game game, TextLabel panel, AnimationSet animation) {
        this.game = game;
        this.panel = panel;
        this.animation = animation;
    }

    @Override
    public void run() {
        game.rootLayout.addView(panel);
        panel.startAnimation(animation);
    }
}
