/*
 * First of two posted steps that build the aiming joystick. It holds the ball radius, the top
 * point, base point, radius and sensitivity, and when run passes the same values to a
 * HintViewsSetup queued on restartButton. That second step therefore runs later on the UI thread,
 * where it reads the pause and restart buttons' edges.
 */
package app.game.ui;

import com.cyrovex.bricksbreackerhunt.activity.Game;

public class HintPoster implements Runnable {

    public final Game game;
    public final float ballRadius;
    public final float topX;
    public final float topY;
    public final float baseX;
    public final float baseY;
    public final float radius;
    public final float sensitivity;

    public HintPoster(Game game,
                      float ballRadius,
                      float topX,
                      float topY,
                      float baseX,
                      float baseY,
                      float radius,
                      float sensitivity) {
        this.game = game;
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
        // Posting through restartButton queues the joystick setup behind work already waiting on
        // the UI thread, rather than building it here.
        game.restartButton.post(new HintViewsSetup(this, ballRadius, topX, topY, baseX, baseY, radius, sensitivity));
    }
}
