/*
 * A ball view whose velocity lives in dx and dy. The constructor picks a launch direction and a
 * look scaled to the screen, and each update() moves the ball by velocity times the time since the
 * previous update. The move methods change only the signs of dx and dy. update() also grows both
 * magnitudes by a fixed acceleration on every call. Icon bitmaps are shared between balls through
 * a static cache keyed by resource id.
 */
package app.game.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.SparseArray;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import app.game.config.BrickEffect;
import app.util.ColorPalette;

import com.cyrovex.bricksbreackerhunt.activity.Game;

import java.util.Random;

public class Ball extends TimedView {
    /**
     * Starting speed per axis: while dx and dy both hold this value, the overall speed is √2 times
     * it.
     */
    public static float INITIAL_SPEED = 0.00000025f;
    /**
     * Holds one scaled bitmap per icon resource id. The first ball to load an icon fixes its pixel
     * size for every later ball.
     */
    public static SparseArray<Bitmap> BITMAP_CACHE = new SparseArray<Bitmap>();
    public float acceleration;
    /**
     * The constructor's first getDxDyMagnitude call reads these starting values, so the speed it
     * sees is √2·INITIAL_SPEED.
     */
    public float dx = INITIAL_SPEED;
    public float dy = -1 * dx;
    public TrajectoryView directionArrow;
    public Brick lastHitBrick;
    public float radius;
    public BrickEffect type;
    public float xPos;
    public float yPos;
    public Paint paint = new Paint();

    public Bitmap bitmap;

    public Ball(Context context, float posX, float posY, int startDirection, BrickEffect type) {
        super(context);
        this.xPos = posX;
        this.yPos = posY;

        // With INITIAL_SPEED at 2.5e-7, this adds 5e-12 to each velocity magnitude per update.
        this.acceleration = INITIAL_SPEED / 50000;

        Random r = new Random();

        // Direction codes 0 to 3 pick random, left, center or right. Any other value leaves dx at
        // INITIAL_SPEED.
        switch (startDirection) {
            case 0: {
                // random angle
                int sign = r.nextBoolean() ? 1 : -1;
                float random = r.nextFloat();
                float dxdy = getDxDyMagnitude() * sign;
                // With S = INITIAL_SPEED, dx falls anywhere in (-√2·S, √2·S).
                dx = random * dxdy;
                break;
            }

            case 1: {
                // left
                float random = r.nextFloat();
                // dx falls between about -0.94·S and 0, so the ball leans left.
                dx = -2 * getDxDyMagnitude() * random / 3;
                break;
            }

            case 2: {
                // center
                int sign = r.nextBoolean() ? 1 : -1;
                float random = r.nextFloat();
                float dxdy = getDxDyMagnitude() * 1 * sign;
                // Limits dx to about ±0.47·S, giving a near-vertical launch.
                dx = random * dxdy / 3;
                break;
            }

            case 3: {
                // right
                float random = r.nextFloat();
                dx = 2 * getDxDyMagnitude() * random / 3;
                break;
            }
        }

        // The magnitude here combines the new dx with the still-initial dy, so subtracting dx²
        // leaves INITIAL_SPEED². dy therefore ends at -INITIAL_SPEED (up to rounding), and every
        // ball starts moving upward.
        float dxdy = getDxDyMagnitude();
        dxdy *= dxdy;
        dxdy -= dx * dx;
        dxdy = (float) Math.sqrt(dxdy);

        dy = -1 * dxdy;


        this.type = type;

        // The effect's radius is scaled to the screen.
        this.radius = Game.scale * type.radius;

        int bitmapRes = type.iconRes;

        if (bitmapRes != -1) {
            Bitmap cachedBM = BITMAP_CACHE.get(bitmapRes, null);

            if (cachedBM == null) {
                Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), bitmapRes);
                // The cast applies before doubling, so a radius of 12.7 gives a 24-pixel bitmap.
                int dim = (int) radius * 2;
                bitmap = Bitmap.createScaledBitmap(bitmap, dim, dim, true);
                cachedBM = bitmap;
                BITMAP_CACHE.put(bitmapRes, cachedBM);
            }

            this.bitmap = cachedBM;

            // Bomb balls pulse between full and 65% opacity, 200 ms each way, without end.
            if (type == BrickEffect.BOMB) {
                Animation fadeAnimation = new AlphaAnimation(1.0f, 0.65f);
                fadeAnimation.setDuration(200);
                fadeAnimation.setRepeatMode(Animation.REVERSE);
                fadeAnimation.setRepeatCount(Animation.INFINITE);
                this.startAnimation(fadeAnimation);
            }
        } else {
            // With no icon, the ball is drawn as a circle in a random palette color.
            paint.setColor(ColorPalette.randomColor());

        }

        this.postInvalidate();
    }

    public float getBallBottom() {
        // The edge getters reach half the radius from the center, while onDraw paints a full
        // radius out.
        return yPos + (radius / 2);
    }

    public float getBallLeft() {
        return xPos - (radius / 2);
    }

    public float getBallRight() {
        return xPos + (radius / 2);
    }

    public float getBallTop() {
        return yPos - (radius / 2);
    }

    public TrajectoryView getDirectionArrow() {
        return directionArrow;
    }

    public float getDx() {
        return dx;
    }

    /**
     * Gives the current speed, so it grows as update() accelerates the ball.
     */
    public float getDxDyMagnitude() {
        float dxdy = dx * dx + dy * dy;
        dxdy = (float) Math.sqrt(dxdy);
        return dxdy;
    }

    public float getDy() {
        return dy;
    }

    /**
     * Equals √2·INITIAL_SPEED, the speed of the initial dx and dy values.
     */
    public float getInitDxDyMagnitude() {
        float mag = INITIAL_SPEED * INITIAL_SPEED + INITIAL_SPEED * INITIAL_SPEED;
        mag = (float) Math.sqrt(mag);
        return mag;
    }

    public Brick getLastHitBrick() {
        return lastHitBrick;
    }

    public float getRadius() {
        return radius;
    }

    public BrickEffect getType() {
        return type;
    }

    public float getXPos() {
        return xPos;
    }

    public float getYPos() {
        return yPos;
    }

    /**
     * Each move method forces only the sign of one velocity component and keeps its magnitude,
     * which gives a bounce.
     */
    public void moveDown() {
        dy = Math.abs(dy);
    }

    public void moveLeft() {
        dx = Math.abs(dx) * -1;
    }

    public void moveRight() {
        dx = Math.abs(dx);
    }

    public void moveUp() {
        dy = Math.abs(dy) * -1;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (bitmap == null) {
            canvas.drawCircle(xPos, yPos, radius, paint);
        } else {
            // The icon is stretched over a square of side 2·radius centered on the ball.
            RectF bounds = new RectF(xPos - radius, yPos - radius, xPos + radius, yPos + radius);
            canvas.drawBitmap(bitmap, null, bounds, paint);
        }

    }

    public void setDirectionArrow(TrajectoryView directionArrow) {
        this.directionArrow = directionArrow;
    }

    public void setDx(float dx) {
        this.dx = dx;
    }

    public void setDy(float dy) {
        this.dy = dy;
    }

    public void setLastHitBrick(Brick lastHitBrick) {
        this.lastHitBrick = lastHitBrick;
    }

    public void setXPos(float pos) {
        xPos = pos;
    }

    public void setYPos(float pos) {
        yPos = pos;
    }

    public void update() {

        // The first call only starts the timer, so the ball moves from the second call onward.
        if (startTime != null) {
            float elapsed = getElapsedTime();
            // Restarting the timer before moving makes the next elapsed time count from this
            // update.
            start();

            // A zero component counts as negative, so acceleration starts it moving left or up.
            if (dx <= 0) {
                dx = dx - acceleration;
            } else {
                dx = dx + acceleration;
            }

            if (dy <= 0) {
                dy = dy - acceleration;
            } else {
                dy = dy + acceleration;
            }

            xPos = xPos + (dx * elapsed);
            yPos = yPos + (dy * elapsed);


            // Juggernaut balls take a new random paint color on every update.
            if (type == BrickEffect.JUGGERNAUT) {
                paint.setColor(ColorPalette.randomColor());
            }

            postInvalidate();
        } else {
            start();
        }
    }

}
