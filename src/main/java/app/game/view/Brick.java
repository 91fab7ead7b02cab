/*
 * A brick view drawn from ten shared static bitmaps, chosen by whether it is unbreakable, its
 * remaining level and its flashing or smiling state. loadBitmaps fills those statics from the
 * saved brick theme and must run before any brick draws. Each hit lowers the level from its
 * starting 3, and at 0 or below the brick draws nothing. flash() shows the flash image until a
 * BrickFlashTask thread clears it after 100 ms. splitBrick() lays a briefly pulsing copy over the
 * brick, and BrickAnimationListener hides and removes that copy when its animation ends.
 */
package app.game.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;

import app.data.ProgressStore;
import app.game.config.BrickTheme;

import com.cyrovex.bricksbreackerhunt.R;

/**
 * Implements a brick on the playing field.
 */
public class Brick extends View {
    public static Bitmap LEVEL1_BITMAP;
    public static Bitmap LEVEL1_FLASH_BITMAP;
    public static Bitmap LEVEL1_SMILE_BITMAP;
    public static Bitmap LEVEL2_BITMAP;
    public static Bitmap LEVEL2_FLASH_BITMAP;
    public static Bitmap LEVEL2_SMILE_BITMAP;
    public static Bitmap LEVEL3_BITMAP;
    public static Bitmap LEVEL3_FLASH_BITMAP;
    public static Bitmap LEVEL3_SMILE_BITMAP;
    public static Bitmap UNBREAKABLE_BITMAP;
    /**
     * Every constructor overwrites this field, and splitBrick builds its copy with it.
     */
    public static Context context;

    public RectF bounds;
    public float height;
    public int level;
    /**
     * Ten percent of the width. The neighbor tests use it as the gap on each side of a brick.
     */
    public float padding;
    public Paint paint = new Paint();
    public PowerupView powerup;
    public float width;
    public float xPos;
    public float yPos;
    public boolean unbreakable, smiling;
    public boolean flashing;

    /**
     * Reads the theme once. Bricks drawn afterwards use whatever this call loaded last.
     */
    public static void loadBitmaps(Context context) {
        Brick.UNBREAKABLE_BITMAP = BitmapFactory.decodeResource(context.getResources(), R.drawable.brick_unbreakable);

        BrickTheme theme = ProgressStore.getBrickTheme(context);

        LEVEL3_BITMAP = BitmapFactory.decodeResource(context.getResources(), theme.brick3Image);
        LEVEL2_BITMAP = BitmapFactory.decodeResource(context.getResources(), theme.brick2Image);
        LEVEL1_BITMAP = BitmapFactory.decodeResource(context.getResources(), theme.brick1Image);

        LEVEL3_FLASH_BITMAP = BitmapFactory.decodeResource(context.getResources(), theme.brick3BlinkImage);
        LEVEL2_FLASH_BITMAP = BitmapFactory.decodeResource(context.getResources(), theme.brick2BlinkImage);
        LEVEL1_FLASH_BITMAP = BitmapFactory.decodeResource(context.getResources(), theme.brick1BlinkImage);

        LEVEL3_SMILE_BITMAP = BitmapFactory.decodeResource(context.getResources(), theme.brick3SmileImage);
        LEVEL2_SMILE_BITMAP = BitmapFactory.decodeResource(context.getResources(), theme.brick2SmileImage);
        LEVEL1_SMILE_BITMAP = BitmapFactory.decodeResource(context.getResources(), theme.brick1SmileImage);

    }

    public static float paddingOf(float width) {
        return width * .1f;
    }

    public void flash() {
        try {
            flashing = true;
            postInvalidate();

            // The task sleeps 100 ms, then clears the flag and requests a redraw.
            Thread t = new Thread(new BrickFlashTask(this));
            t.start();
        } catch (Exception e) {
            try {
                flashing = false;
                postInvalidate();
            } catch (Exception f) {
            }
        }
    }

    /**
     * Removes the given brick from this brick's parent. Failures such as a missing parent are
     * ignored.
     */
    public void removeBrick(final Brick newBrick) {
        try {
            //remove
            ViewGroup parentLayout = (ViewGroup) this.getParent();
            parentLayout.removeView(newBrick);
        } catch (Exception e) {
        }
    }

    public void splitBrick() {
        try {
            //create copy of this brick

            final Brick newBrick = new Brick(context, xPos, yPos, width, height, unbreakable);
            newBrick.setLevel(level);
            newBrick.setIsSmiling(smiling);

            try {
                ViewGroup parentLayout = (ViewGroup) this.getParent();

                // Inserting right after this brick makes the copy draw on top of it.
                parentLayout.addView(newBrick, parentLayout.indexOfChild(Brick.this) + 1);
            } catch (Exception e) {
            }

            //animate
            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.15f, 1.0f, 1.15f, ScaleAnimation.RELATIVE_TO_SELF, xPos / this.getWidth(), ScaleAnimation.RELATIVE_TO_SELF, yPos / this.getHeight());
            scaleAnimation.setDuration(50);
            scaleAnimation.setRepeatMode(ScaleAnimation.REVERSE);
            scaleAnimation.setRepeatCount(1);
            // When the animation ends, the listener hides the copy and detaches it.
            scaleAnimation.setAnimationListener(new BrickAnimationListener(Brick.this, newBrick));
            newBrick.startAnimation(scaleAnimation);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * centerX and centerY are the center of the brick.
     */
    public Brick(Context context, float centerX, float centerY, float width, float height, boolean unbreakable) {
        super(context);
        Brick.context = context;

        this.xPos = centerX;
        this.yPos = centerY;
        this.width = width;
        this.height = height;
        padding = paddingOf(width);
        this.unbreakable = unbreakable;
        // New bricks start at full strength and in the smiling image.
        level = 3;
        flashing = false;
        smiling = true;

        paint = new Paint();

        // The bounds are computed once here, so later changes to xPos or yPos do not move the
        // drawn image.
        bounds = new RectF((centerX - (width / 2)), (centerY - (height / 2)), (centerX + (width / 2)), (centerY + (height / 2)));

    }

    /**
     * Both axes must be in range. With width 100, padding 10 and range 1, centers up to 120 apart
     * horizontally count as neighbors.
     */
    public boolean isNeighbor(Brick other, int range) {
        return isNeighborX(other, range) && isNeighborY(other, range);
    }

    public boolean isNeighborX(Brick other, int range) {
        float distance = Math.abs(other.getXPos() - xPos);
        float maxDistance = (width + (2 * padding)) * range;

        return (distance <= maxDistance);
    }

    public boolean isNeighborY(Brick other, int range) {
        float distance = Math.abs(other.getYPos() - yPos);
        // The vertical limit also uses the padding derived from width.
        float maxDistance = (height + (2 * padding)) * range;

        return (distance <= maxDistance);
    }

    public boolean isUnbreakable() {
        return unbreakable;
    }

    public void hit() {
        // No lower bound applies. Once the level drops below 1, onDraw draws nothing.
        --level;
        this.postInvalidate();
    }

    public float getBottomPos() {
        return yPos + (height / 2);
    }

    public float getBrickHeight() {
        return height;
    }

    public float getBrickWidth() {
        return width;
    }

    public float getLeftPos() {
        return xPos - (width / 2);
    }

    public int getLevel() {
        return level;
    }

    public Paint getPaint() {
        return paint;
    }

    public PowerupView getPowerup() {
        return powerup;
    }

    public float getRightPos() {
        return xPos + (width / 2);
    }

    public float getTopPos() {
        return yPos - (height / 2);
    }

    public float getXPos() {
        return xPos;
    }

    public float getYPos() {
        return yPos;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Bitmap toDraw = null;

        // Unbreakable bricks always show their own bitmap, whatever their level or state.
        if (unbreakable) {
            toDraw = UNBREAKABLE_BITMAP;
        } else if (this.level == 3) {
            if (flashing) {
                toDraw = LEVEL3_FLASH_BITMAP;
            } else if (smiling) {
                toDraw = LEVEL3_SMILE_BITMAP;
            } else {
                toDraw = LEVEL3_BITMAP;
            }
        } else if (this.level == 2) {
            if (flashing) {
                toDraw = LEVEL2_FLASH_BITMAP;
            } else if (smiling) {
                toDraw = LEVEL2_SMILE_BITMAP;
            } else {
                toDraw = LEVEL2_BITMAP;
            }
        } else if (this.level == 1) {
            if (flashing) {
                toDraw = LEVEL1_FLASH_BITMAP;
            } else if (smiling) {
                toDraw = LEVEL1_SMILE_BITMAP;
            } else {
                toDraw = LEVEL1_BITMAP;
            }
        } else {
            // Levels outside 1 to 3 leave the brick invisible.
            return;
        }

        canvas.drawBitmap(toDraw, null, bounds, paint);
    }

    public void setIsSmiling(boolean smiling) {
        this.smiling = smiling;
        this.postInvalidate();
    }

    public void setLevel(int level) {
        // Does not request a redraw, unlike hit and setIsSmiling.
        this.level = level;
    }

    public void setPowerup(PowerupView powerup) {
        // Places the powerup at the brick's center before storing it.
        powerup.setXPos(this.xPos);
        powerup.setYPos(this.yPos);
        this.powerup = powerup;
    }

}
