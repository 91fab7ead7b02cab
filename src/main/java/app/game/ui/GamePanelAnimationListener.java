/*
 * When a panel's animation ends, posts a RemoveViewTask for that panel through a new Handler
 * instead of removing it inside the callback; start and repeat are ignored.
 */
package app.game.ui;

import android.os.Handler;
import android.view.animation.Animation;

import app.game.view.TextLabel;
import com.cyrovex.bricksbreackerhunt.activity.Game;

public class GamePanelAnimationListener implements Animation.AnimationListener {
    public final Game game;
    public final TextLabel panel;

    public GamePanelAnimationListener(Game game, TextLabel panel) {
        this.game = game;
        this.panel = panel;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // new Handler() binds to the calling thread's looper.
        new Handler().post(new RemoveViewTask(this, panel));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
