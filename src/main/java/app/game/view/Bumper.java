/*
 * The player's paddle view. Its short and long bitmaps are chosen once, at construction, from the
 * saved high score for the level. It switches between a short 125-wide form and a long 200-wide
 * form. registerHit returns it to short after 15 hits. Width and position changes redraw through
 * refresh(), which posts an invalidate to the UI thread of the Activity given as context.
 */
package app.game.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import app.data.ProgressStore;

import com.cyrovex.bricksbreackerhunt.R;

/**
 * The player's bumper; its look depends on the high score of the level.
 */
public class Bumper extends View {
    public static float BUMPER_HEIGHT = 20;

    public static float LONG_WIDTH = 200;
    public static float SHORT_WIDTH = 125;
    public Bitmap longBitmap;
    public RectF bounds;
    public Bitmap shortBitmap;
    public Context context;
    public Bitmap currentBitmap;
    public int hitCount;
    public float height;
    public Paint paint;
    public float width;
    public float xPos = 0;
    public float yPos = 0;

    public Bumper(Context context, float xPos, float yPos, int level) {
        super(context);

        // Must be set before loadBitmaps, which reads the score through it.
        this.context = context;

        this.loadBitmaps(level);

        this.xPos = xPos;
        this.yPos = yPos;

        this.paint = new Paint();

        this.width = SHORT_WIDTH;
        this.height = BUMPER_HEIGHT;

        this.currentBitmap = shortBitmap;
        this.hitCount = 0;
    }

    public float getBottomPos() {
        return yPos + (height / 2);
    }

    public float getBumperHeight() {
        return height;
    }

    public float getBumperWidth() {
        return width;
    }

    public float getLeftPos() {
        return xPos - (width / 2);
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

    public void loadBitmaps(int level) {
        int highScore = ProgressStore.getLevelScore(context, level);

        // Tiers run from the top down, so a score of 11000 gets gold and 12500 or more gets cyan.
        if (highScore >= 12500) {
            shortBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.bumper_cyan);
            longBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.bumper_long_cyan);
        } else if (highScore >= 10000) {
            shortBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.bumper_gold);
            longBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.bumper_long_gold);
        } else if (highScore >= 7500) {
            shortBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.bumper_silver);
            longBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.bumper_long_silver);
        } else if (highScore > 0) {
            shortBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.bumper_bronze);
            longBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.bumper_long_bronze);
        } else {
            shortBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.bumper);
            longBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.bumper_long);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setAlpha(255);

        // Bounds are rebuilt on every draw, so position and width changes show on the next redraw.
        bounds = new RectF((xPos - (width / 2)), (yPos - (height / 2)), (xPos + (width / 2)), (yPos + (height / 2)));

        canvas.drawBitmap(currentBitmap, null, bounds, paint);
    }

    public void refresh() {
        // The context must be an Activity, or this cast throws.
        Activity act = (Activity) context;
        act.runOnUiThread(new BumperRedrawTask(this));
    }

    public void registerHit() {
        hitCount++;

        // Hits also count while the bumper is short. Reaching 15 then only resets the count.
        if (hitCount >= 15) {
            setLongEnabled(false);
        }
    }

    public void setLongEnabled(boolean enable) {
        if (enable) {
            // Both branches reset the hit count, so each switch starts a fresh count of 15.
            hitCount = 0;
            width = LONG_WIDTH;
            currentBitmap = longBitmap;
        } else {
            hitCount = 0;
            width = SHORT_WIDTH;
            currentBitmap = shortBitmap;
        }

        refresh();
    }

    public void setXPos(float xPos) {
        this.xPos = xPos;
        refresh();
    }
}
