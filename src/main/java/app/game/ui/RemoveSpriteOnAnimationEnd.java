/*
 * Removes a level button from Home's root layout when the animation it listens to ends, so the
 * button stays on screen for the whole animation; start and repeat do nothing.
 */
package app.game.ui;

import android.view.animation.Animation;

import app.game.view.LevelButton;
import com.cyrovex.bricksbreackerhunt.activity.Home;

public class RemoveSpriteOnAnimationEnd implements Animation.AnimationListener {
    public final Home home;
    public final LevelButton sprite;

    public RemoveSpriteOnAnimationEnd(Home home, LevelButton sprite) {
        this.home = home;
        this.sprite = sprite;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        home.rootLayout.removeView(sprite);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
