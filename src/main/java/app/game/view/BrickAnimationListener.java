/*
 * Ends the scale pulse of a split copy: when the animation finishes, the copy is hidden and
 * detached through the original brick's parent.
 */
package app.game.view;

import android.view.View;
import android.view.animation.Animation;

public class BrickAnimationListener implements Animation.AnimationListener {

    public final Brick newBrick;
    public final Brick parentBrick;

    public BrickAnimationListener(Brick parentBrick, Brick newBrick) {
        this.parentBrick = parentBrick;
        this.newBrick = newBrick;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Hiding the copy first makes it vanish even if removing it fails.
        newBrick.setVisibility(View.GONE);
        parentBrick.removeBrick(newBrick);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // no action needed here
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // no action needed here
    }
}
