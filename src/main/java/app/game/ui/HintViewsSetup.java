/*
 * Builds the aiming joystick on the UI thread: it works out the horizontal range the joystick
 * allows, creates a white TAP label, creates the JoystickView with that label, adds both to the
 * root layout and then launches the ball.
 */
package app.game.ui;

import android.graphics.Color;

import app.game.view.JoystickView;
import app.game.view.TextLabel;

public class HintViewsSetup implements Runnable {

    public final HintPoster owner;
    public final float ballRadius;
    public final float topX;
    public final float topY;
    public final float baseX;
    public final float baseY;
    public final float radius;
    public final float sensitivity;

    public HintViewsSetup(HintPoster owner,
                          float ballRadius,
                          float topX,
                          float topY,
                          float baseX,
                          float baseY,
                          float radius,
                          float sensitivity) {
        this.owner = owner;
        this.ballRadius = ballRadius;
        this.topX = topX;
        this.topY = topY;
        this.baseX = baseX;
        this.baseY = baseY;
        this.radius = radius;
        this.sensitivity = sensitivity;
    }

    @Override
    public void run() {
        // The joystick's range runs from ballRadius past the pause button to ballRadius before the
        // restart button.
        float allowableLeftX = owner.game.pauseButton.getRight() + ballRadius;
        // With a pause right edge of 100, a restart left edge of 500 and ballRadius 10, the
        // allowed range is 110 to 490.
        float allowableRightX = owner.game.restartButton.getLeft() - ballRadius;
        // The label size is 0.7 of ballRadius, drawn 0.4 of that size below topY; ballRadius 10
        // gives size 7 at topY plus 2.8.
        TextLabel tapHint = new TextLabel(owner.game.context, "TAP", Color.WHITE, topX, topY + 0.4f * (ballRadius * 0.7f), ballRadius * 0.7f);
        // The joystick is stored on the game before it is added, and the same tapHint object is
        // handed to it and added to the layout, so both refer to one label view.
        owner.game.joystick = new JoystickView(owner.game.context, baseX, baseY, radius, topX, topY, ballRadius, allowableLeftX, allowableRightX, sensitivity, tapHint);
        owner.game.rootLayout.addView(owner.game.joystick);
        // Added after the joystick, so the label is drawn on top of it in the RelativeLayout.
        owner.game.rootLayout.addView(tapHint);
        // launchBall runs only after both views are in the layout.
        owner.game.launchBall();
    }
}
