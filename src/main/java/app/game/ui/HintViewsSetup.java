package app.game.ui;

import android.graphics.Color;

import app.game.view.JoystickView;
import app.game.view.TextLabel;

/**
 * Builds the joystick and tap hint once the pause and restart buttons have positions.
 */
public class HintViewsSetup implements Runnable {

    public final HintPoster owner;
    public final float offset;
    public final float x;
    public final float y;
    public final float hintX;
    public final float hintY;
    public final float width;
    public final float height;

    public HintViewsSetup(HintPoster owner,
                          float offset,
                          float x,
                          float y,
                          float hintX,
                          float hintY,
                          float width,
                          float height) {
        this.owner = owner;
        this.offset = offset;
        this.x = x;
        this.y = y;
        this.hintX = hintX;
        this.hintY = hintY;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        // The joystick's range runs from offset past the pause button to offset before the restart
        // button.
        float RLEFT = owner.game.pauseButton.getRight() + offset;
        float RRIGHT = owner.game.restartButton.getLeft() - offset;
        // The label size is 0.7 of offset, drawn 0.4 of that size below y; offset 10 gives size 7
        // at y plus 2.8.
        TextLabel tapHint = new TextLabel(owner.game.context, "TAP", Color.WHITE, x, y + 0.4f * (offset * 0.7f), offset * 0.7f);
        owner.game.joystick = new JoystickView(owner.game.context, hintX, hintY, width, x, y, offset, RLEFT, RRIGHT, height, tapHint);
        owner.game.rootLayout.addView(owner.game.joystick);
        owner.game.rootLayout.addView(tapHint);
        // The ball launches only after both views are added.
        owner.game.launchBall();
    }
}
