/*
 * Draws an on-screen joystick as a gray base circle, a cyan line from the base centre to the knob,
 * and a knob bitmap, and moves the knob only along x. moveToTouch maps a touch onto the knob's
 * travel. setTopX then clamps the knob, stores its offset as a ratio and moves the attached
 * TextLabel to stay under it. Showing or hiding that label goes through a TapVisibilityTask posted
 * to the label.
 */
package app.game.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.cyrovex.bricksbreackerhunt.R;

public class JoystickView extends View {
  public float ballRadius;
  public float baseX;
  public float baseY;
  public float radius;
  public float topX;
  public float topY;
  /**
   * Knob offset from baseX divided by getAllowableX(), refreshed on every setTopX call.
   */
  public float topXRatio = 0;
  public float allowableLeftX;
  public float allowableRightX;
  public float sensitivity;
  public RectF ballRect;

  public Bitmap ballBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.joystick_ball);
  public Paint paint = new Paint();
  public TextLabel tapView;

  public JoystickView(final Context context, final float baseX, final float baseY, final float radius, final float topX,
      final float topY, final float ballRadius, final float allowableLeftX, final float allowableRightX, final float sensitivity, TextLabel tapView) {
    super(context);
    this.baseX = baseX;
    this.baseY = baseY;
    this.radius = radius;
    this.topX = topX;
    this.topY = topY;
    this.ballRadius = ballRadius;
    this.allowableLeftX = allowableLeftX;
    this.allowableRightX = allowableRightX;
    this.sensitivity = sensitivity;
    this.tapView = tapView;
    postInvalidate();
  }

  public void resetToBase() {
    setTopX(baseX);
  }

  /**
   * Maps the touch linearly: the field centre goes to baseX and each field edge to baseX plus or
   * minus getAllowableX(). With a field from 0 to 1000, baseX 300 and getAllowableX() 180, a touch
   * at 750 gives 300 + 180 × 0.5 = 390 before clamping; fieldRight must exceed fieldLeft.
   */
  public void moveToTouch(final float eventX, final float fieldLeft, final float fieldRight) {
    final float fieldCenter = (fieldLeft+fieldRight)/2;
    final float fieldHalfWidth = (fieldRight-fieldLeft)/2;
    setTopX(baseX + getAllowableX()*((eventX - fieldCenter)/fieldHalfWidth));
  }

  public float getAllowableLeftX() {
    return allowableLeftX;
  }

  public float getAllowableRightX() {
    return allowableRightX;
  }

  /**
   * Half the allowed span less the knob radius, so bounds 100 and 500 with ballRadius 20 give 180.
   */
  public float getAllowableX() {
    return (allowableRightX-allowableLeftX)/2 - ballRadius;
  }

  public float getBaseX() {
    return baseX;
  }


  public float getSensitivity() {
    return sensitivity;
  }

  public float getTopX() {
    return topX;
  }

  public float getTopXRatio() {
    return topXRatio;
  }

  @Override
  public void onDraw(final Canvas canvas) {
    super.onDraw(canvas);

    paint.setStyle(Paint.Style.FILL_AND_STROKE);
    paint.setStrokeWidth(10);

    paint.setColor(Color.GRAY);
    canvas.drawCircle(baseX, baseY, radius, paint);

    paint.setColor(Color.CYAN);
    canvas.drawLine(baseX, baseY, topX, topY, paint);

    ballRect = new RectF(topX - ballRadius, topY - ballRadius, topX + ballRadius, topY + ballRadius);

    canvas.drawBitmap(ballBitmap, null, ballRect, paint);
  }

  public void setTapViewVisibility(final int visibility) {
    tapView.post(new TapVisibilityTask(this, visibility));
  }

  public void setTopX(final float topX) {

    // Clamps to the allowed range; a value exactly on a bound moves the knob to that bound.
    if (topX <= allowableLeftX || topX >= allowableRightX ) {
        if (topX <= allowableLeftX) {
            this.topX = allowableLeftX;
        } else if (topX >= allowableRightX) {
            this.topX = allowableRightX;
        }
    } else {
        this.topX = topX;
    }

    // A knob clamped at a bound can give a ratio beyond ±1: with baseX 300, bound 500 and
    // getAllowableX() 180 it is 200 / 180, about 1.11.
    topXRatio = (this.topX - this.baseX)/getAllowableX();
      
    postInvalidate();

    tapView.setXPos(this.topX);
    tapView.postInvalidate();
  }
}
