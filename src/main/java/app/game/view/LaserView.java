/*
 * Draws a laser shot as a scaled bitmap and moves it up the screen by elapsed time, using the
 * TimedView timer.
 */
package app.game.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.cyrovex.bricksbreackerhunt.R;

public class LaserView extends TimedView {

  /**
   * Distance per elapsed unit from getElapsedTime(), which returns nanoseconds.
   */
  public static float speed = 0.5f;
  public float xPos;
  public float yPos;
  public float width = 6f;
  public float height = 32f;
  public Paint paint = new Paint();
  public RectF rect;

  public Bitmap bitmap;

  public LaserView(final Context context, final float xPos, final float yPos) {
    super(context);
    this.xPos = xPos;
    this.yPos = yPos;
    if (bitmap == null) {
      // Decodes the laser drawable and scales it to the 6 by 32 size for this instance.
      bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.laser);
      bitmap = Bitmap.createScaledBitmap(bitmap, (int) width, (int) height, true);
    }
  }

  @Override
  public void onDraw(final Canvas canvas) {
    super.onDraw(canvas);

    // With height 32 the bitmap spans from 32 above yPos to 8 below it.
    rect = new RectF(xPos - width/2, yPos - height, xPos + width/2, yPos + height/4);

    canvas.drawBitmap(bitmap, null, rect, paint);
  }

  /**
   * The first call only starts the timer. Each later call reads the time since the previous call
   * and restarts the timer at once, so the next step measures only its own interval. It then
   * subtracts speed times that interval from yPos, so 2,000,000 ns moves the shot up 1,000,000.
   */
  public void move() {
    if (startTime != null) {
      final float elapsedNanos = getElapsedTime();
      start();
      yPos -= speed * elapsedNanos;
      postInvalidate();
    } else {
      start();
    }
  }

  /**
   * Hit-box edges use half the height around yPos: yPos 100 gives top 84 and bottom 116.
   */
  public float getBottomPos() {
    return yPos + height/2;
  }

  public float getLeftPos() {
    return xPos - width/2;
  }

  public float getRightPos() {
    return xPos + width/2;
  }

  public float getTopPos() {
    return yPos - height/2;
  }

  public float getXPos() {
    return xPos;
  }

  public void setXPos(final float xPos) {
    this.xPos = xPos;
  }

  public float getYPos() {
    return yPos;
  }

  public void setYPos(final float yPos) {
    this.yPos = yPos;
  }
}
