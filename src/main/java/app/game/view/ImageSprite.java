/*
 * A view that draws one resource image stretched into a rectangle, given either by its edges or by
 * a center and size. The bitmap is pre-scaled to the rectangle's whole-pixel size at construction,
 * so onDraw only copies it into the bounds.
 */
package app.game.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * A simple image sprite that allows an image to be scaled.
 */
public class ImageSprite extends View {
    public Bitmap bitmap;
    public RectF bounds;
    public Paint paint = new Paint();

    public ImageSprite(Context context, int bitmapRes, float left, float top, float right, float bottom) {
        super(context);
        paint = new Paint();
        this.bitmap = BitmapFactory.decodeResource(this.getResources(), bitmapRes);

        // Sizes are truncated to whole pixels. A side below 1 pixel makes createScaledBitmap
        // throw.
        bitmap = Bitmap.createScaledBitmap(bitmap, (int) (right - left), (int) (bottom - top), true);

        bounds = new RectF(left, top, right, bottom);

        postInvalidate();
    }

    public ImageSprite(Context context, int bitmapRes, float centerX, float centerY, float width, float height, boolean center) {
        super(context);
        paint = new Paint();
        this.bitmap = BitmapFactory.decodeResource(this.getResources(), bitmapRes);

        bitmap = Bitmap.createScaledBitmap(bitmap, (int) (width), (int) (height), true);

        // A center of (50, 50) with size 20×10 gives bounds 40,45 to 60,55.
        bounds = new RectF((centerX - (width / 2)), (centerY - (height / 2)), (centerX + (width / 2)), (centerY + (height / 2)));

        postInvalidate();

    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(bitmap, null, bounds, paint);
    }
}
