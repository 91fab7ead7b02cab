/*
 * Counts animations in progress in Home's animationLock: each start adds one and each end
 * subtracts one, so the count returns to its earlier value once every started animation has ended;
 * repeats change nothing.
 */
package app.game.ui;

import android.view.animation.Animation;

import com.cyrovex.bricksbreackerhunt.activity.Home;

public class AnimationCounterListener implements Animation.AnimationListener {
    public final Home home;

    public AnimationCounterListener(Home home) {
        this.home = home;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        home.animationLock ++;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        home.animationLock --;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
