package app.game.ui;

import com.cyrovex.bricksbreackerhunt.activity.Game;

/**
 * Posts to the restart button so HintViewsSetup runs after it is laid out and its edges are valid.
 */
public class HintPoster implements Runnable {

    public final Game game;
    public final float offset;
    public final float x;
    public final float y;
    public final float hintX;
    public final float hintY;
    public final float width;
    public final float height;

    public HintPoster(Game game,
                      float offset,
                      float x,
                      float y,
                      float hintX,
                      float hintY,
                      float width,
                      float height) {
        this.game = game;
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
        // Passes every value on unchanged.
        game.restartButton.post(new HintViewsSetup(this, offset, x, y, hintX, hintY, width, height));
    }
}
