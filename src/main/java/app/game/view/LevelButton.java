/*
 * Draws one level-select tile. An unlocked tile is a black box with the level number and a
 * star-rating bitmap; a locked one is a dark gray box with a lock icon and a small number; a
 * selected one gets a yellow border. The star and lock bitmaps are static, decoded on the first
 * construction and shared by every tile. layout must be called before the tile is drawn or
 * hit-tested, since it sets the bounds that containsTouch reads and builds every rectangle onDraw
 * uses. select, deselect and layout request a redraw, while setUnlocked does not.
 */
package app.game.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;

import com.cyrovex.bricksbreackerhunt.R;

public class LevelButton extends View {
    public static Bitmap lockBitmap;
    public static Bitmap oneStarBitmap;
    public static Bitmap twoStarBitmap;
    public static Bitmap threeStarBitmap;
    public static Bitmap zeroStarBitmap;
    public static Bitmap blueStarBitmap;
    /**
     * Per-tile pick among the shared rating bitmaps, set once in the constructor.
     */
    public Bitmap starBitmap;
    public Paint boxPaint = new Paint();
    public Paint textPaint = new Paint();

    public boolean unlocked = false;
    public boolean selected = false;
    public int levelNumber;
    public RectF boxRect;
    public RectF iconRect;
    public RectF innerRect;
    public RectF starRect;
    public float viewWidth;
    public float viewHeight;
    public float cornerRadius;
    public float xPos;
    public float yPos;
    public float left;
    public float top;
    public float right;
    public float bottom;
    public float padding;
    public float innerTop;
    public float innerBottom;
    public float innerLeft;
    public float innerRight;

    public LevelButton(final Context context, final int levelNumber, final int rating, final boolean newBest) {
        super(context);
        this.levelNumber = levelNumber;

        // A null zeroStarBitmap means none of the shared bitmaps is loaded yet, since all six are
        // set together.
        if (zeroStarBitmap == null) {
            zeroStarBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zero_star);
            oneStarBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.one_star);
            twoStarBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.two_star);
            threeStarBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.three_star);
            blueStarBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.blue_star);
            lockBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lock);
        }
        // A rating outside 0–3 leaves starBitmap null unless the newBest argument replaces it.
        if (rating == 0) {
            starBitmap = zeroStarBitmap;
        } else if (rating == 1) {
            starBitmap = oneStarBitmap;
        } else if (rating == 2) {
            starBitmap = twoStarBitmap;
        } else if (rating == 3) {
            starBitmap = threeStarBitmap;
        }
        // The constructor's newBest argument only picks the bitmap. It does not set the unlocked
        // field; setUnlocked does that.
        if (newBest) {
            starBitmap = blueStarBitmap;
        }
    }

    public void deselect() {
        selected = false;
        postInvalidate();
    }

    /**
     * Edges count as inside, so a touch exactly on the left or bottom edge hits the tile.
     */
    public boolean containsTouch(final MotionEvent event) {
        return event.getX() >= left && event.getX() <= right && event.getY() >= top && event.getY() <= bottom;
    }

    /**
     * Takes the tile centre and size. For centre (50, 60) and size 100 by 120: bounds 0 to 100 and
     * 0 to 120, corner radius about 14.3, padding 5, inner box 5 to 95 by 5 to 115, star strip 25
     * to 75 by 90 to 110.
     */
    public void layout(final float xPos, final float yPos, final float width, final float height) {
        left = xPos - width / 2f;
        top = yPos - height / 2f;
        right = xPos + width / 2f;
        bottom = yPos + height / 2f;
        this.xPos = xPos;
        this.yPos = yPos;

        this.viewWidth = width;
        this.viewHeight = height;

        cornerRadius = width/7;

        boxRect = new RectF(left, top, right, bottom);

        padding = 0.05f*width;

        innerLeft = left+padding;
        innerTop = top+padding;
        innerRight = right-padding;
        innerBottom = bottom-padding;

        innerRect = new RectF(innerLeft, innerTop, innerRight, innerBottom);

        final float margin = width/5f;
        starRect = new RectF(innerLeft+margin, innerBottom-width/4f, innerRight-margin, innerBottom-width/20f);

        // The lock icon is a square fitting the inner box's shorter side, centred on the tile: in
        // the 100 by 120 example the inner width is 90, so it spans 15 to 105 vertically.
        if (width < height) {
            final float portionWidth = (innerRight-innerLeft)/2;
            iconRect = new RectF(innerLeft, yPos-portionWidth, innerRight, yPos+portionWidth);
        } else {
            final float portionHeight = (innerBottom-innerTop)/2;
            iconRect = new RectF(xPos-portionHeight, innerTop, xPos+portionHeight, innerBottom);
        }

        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextSize((bottom-top)*0.3f);
        textPaint.setColor(Color.WHITE);

        postInvalidate();
    }

    public boolean isUnlocked() {
        return unlocked;
    }

    public void select() {
        selected = true;
        postInvalidate();
    }

    public int getLevelNumber() {
        return levelNumber;
    }

    public float getViewWidth() {
        return viewWidth;
    }

    public float getXPos() {
        return xPos;
    }

    public float getYPos() {
        return yPos;
    }

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        // The full box is drawn first and the inner box over it, so only the padding ring shows
        // the yellow.
        if (selected) {
            boxPaint.setColor(Color.rgb(255,233,110));
            canvas.drawRoundRect(boxRect, cornerRadius, cornerRadius, boxPaint);
        }

        if (unlocked) {
            boxPaint.setColor(Color.BLACK);
            canvas.drawRoundRect(innerRect, cornerRadius, cornerRadius, boxPaint);

            textPaint.setTextSize((bottom-top)*0.3f);
            textPaint.setTextAlign(Paint.Align.CENTER);
            // A baseline at height / 2.25 below the top puts the number above the star strip; a
            // height of 120 gives about 53.
            canvas.drawText(String.valueOf(this.levelNumber), (left+right)/2,
                    top+viewHeight/2.25f, textPaint);

            canvas.drawBitmap(starBitmap, null, starRect, boxPaint);
        } else {
            boxPaint.setColor(Color.DKGRAY);
            canvas.drawRoundRect(innerRect, cornerRadius, cornerRadius, boxPaint);

            canvas.drawBitmap(lockBitmap, null, iconRect, boxPaint);

            // The locked branch changes the shared textPaint's size and alignment; the unlocked
            // branch sets them back before it draws.
            final float fontSize = (bottom-top)*0.2f;
            textPaint.setTextSize(fontSize);
            textPaint.setTextAlign(Paint.Align.RIGHT);
            // Right-aligned 10 pixels in from the inner right edge, with its baseline one font
            // size plus 5 below the inner top.
            canvas.drawText(String.valueOf(levelNumber), innerRight-10, innerTop+fontSize+5, textPaint);
        }
    }

    /**
     * Takes effect on the next draw.
     */
    public void setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
    }
}
