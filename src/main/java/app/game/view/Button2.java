/*
 * A touch button view that draws a pressed or normal background into fixed bounds, with its label
 * centered in bold black. One constructor takes edges and the default nine-patch images. The other
 * takes a center, a size and chosen images, and falls back to plain bitmaps when an image is not a
 * nine-patch. onTouch keeps the pressed look up to date and runs the click task on a release
 * inside the bounds. Until setOnClickTask is called, that task does nothing.
 */
package app.game.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.view.MotionEvent;
import android.view.View;

import com.cyrovex.bricksbreackerhunt.R;

/**
 * Programmatically re-sizable button.
 */
public class Button2 extends View implements View.OnTouchListener {
    public Paint bitmapPaint;
    public Rect bounds;
    public float bottom;
    public Drawable normalDrawable;
    public Bitmap normalBitmap;
    public Drawable pressedDrawable;
    public Bitmap pressedBitmap;
    public float left;
    public String label;
    public Runnable onClickTask;
    public Paint textPaint;
    public float textSize;
    public float top;
    public float right;
    public boolean pressed;

    public Button2(Context context, float left, float top, float right, float bottom, String label) {
        super(context);

        bitmapPaint = new Paint();
        textPaint = new Paint();

        this.onClickTask = new NoOpTaskB(this);
        pressed = false;

        // Edges are truncated to whole pixels for the drawables, while touch tests keep the float
        // values.
        bounds = new Rect((int) left, (int) top, (int) right, (int) bottom);
        normalDrawable = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.button_default);
        pressedDrawable = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.button_down);

        normalDrawable.setBounds(bounds);
        pressedDrawable.setBounds(bounds);

        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.label = label;

        // The text is 40% of the button height, so a 100-pixel button gets 40-pixel text.
        textSize = (bottom - top) * 0.40f;


        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.BLACK);
        textPaint.setAlpha(225);

        this.setOnTouchListener(this);
        this.postInvalidate();

    }

    /**
     * centerX and centerY are the center x and y; the button spans width and height around them.
     */
    public Button2(Context context, float centerX, float centerY, float width, float height, String label, int normalImageRes, int pressedImageRes, boolean center) {
        super(context);

        bitmapPaint = new Paint();
        textPaint = new Paint();

        this.onClickTask = new NoOpTaskA(this);
        pressed = false;

        float left = centerX - (width / 2);
        float top = centerY - (height / 2);
        float right = centerX + (width / 2);
        float bottom = centerY + (height / 2);

        bounds = new Rect((int) left, (int) top, (int) right, (int) bottom);
        try {
            // If a resource is not a nine-patch, the cast throws and the plain-bitmap fallback
            // below is used.
            normalDrawable = (NinePatchDrawable) this.getResources().getDrawable(normalImageRes);
            pressedDrawable = (NinePatchDrawable) this.getResources().getDrawable(pressedImageRes);

            normalDrawable.setBounds(bounds);
            pressedDrawable.setBounds(bounds);
        } catch (Exception e) {
            // The drawable fields then stay null, which makes onDraw draw these bitmaps instead.
            normalBitmap = BitmapFactory.decodeResource(this.getResources(), normalImageRes);
            pressedBitmap = BitmapFactory.decodeResource(this.getResources(), pressedImageRes);
        }

        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.label = label;

        textSize = (bottom - top) * 0.40f;


        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.BLACK);
        textPaint.setAlpha(225);

        this.setOnTouchListener(this);
        this.postInvalidate();
        this.postInvalidate();

    }

    /**
     * Edges count as inside. Event coordinates are compared directly with the stored bounds.
     */
    public boolean isTouchInside(MotionEvent e) {
        return e.getX() >= left && e.getX() <= right && e.getY() >= top && e.getY() <= bottom;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (pressed) {
            if (pressedDrawable == null) {
                canvas.drawBitmap(pressedBitmap, null, bounds, bitmapPaint);
            } else {
                pressedDrawable.draw(canvas);
            }
        } else {
            if (normalDrawable == null) {
                canvas.drawBitmap(normalBitmap, null, bounds, bitmapPaint);
            } else {
                normalDrawable.draw(canvas);
            }
        }

        // The baseline sits 0.3·textSize below center: with top 100 and bottom 200, textSize is 40
        // and the baseline is 162.
        canvas.drawText(label, (left + right) / 2, (top + bottom + (textSize * .60f)) / 2, textPaint);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any event outside the bounds clears the pressed look and declines the event.
        if (!isTouchInside(event)) {
            pressed = false;
            invalidate();
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                if (isTouchInside(event)) {
                    pressed = true;
                    postInvalidate();
                    v.performClick();
                    return true;
                }

                break;
            }

            // The click task runs before the pressed look is cleared.
            case MotionEvent.ACTION_UP: {
                if (isTouchInside(event)) {
                    onClickTask.run();
                    pressed = false;
                    postInvalidate();
                    v.performClick();
                    return true;
                }
            }
        }

        // Other actions inside the bounds, such as moves, are declined and leave the pressed state
        // unchanged.
        return false;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Sets the task run when the Button2 is released after a touch inside it.
     * By default, a Button2 does nothing, so the given task should decide what to do.
     */
    public void setOnClickTask(Runnable task) {
        onClickTask = task;
    }
}
