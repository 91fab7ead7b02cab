/*
 * Draws a dashed aiming line six ball radii long from the ball's position at construction, tilted
 * by a horizontal ratio and never pointing below the ball. The colour is picked at random per
 * instance, and setDirectionRatioX stores the ratio without redrawing.
 */
package app.game.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import app.util.ColorPalette;

public class TrajectoryView extends View {

  public float xPos;
  public float yPos;
  public float length;
  public float directionRatioX = 0;

  public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

  public TrajectoryView(final Context context, final Ball ball) {
    super(context);
    this.xPos = ball.getXPos();
    this.yPos = ball.getYPos();
    this.length = ball.getRadius() * 6;
    paint.setColor(ColorPalette.randomColor());
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(ball.getRadius() / 3);

    // Dashes and gaps are each one radius long, with a stroke a third of a radius wide.
    paint.setPathEffect(new DashPathEffect(
        new float[] { ball.getRadius(), ball.getRadius() }, 0));

    postInvalidate();
  }

  @Override
  public void onDraw(final Canvas canvas) {
    super.onDraw(canvas);
    // The vertical part comes from Pythagoras so the length stays fixed: ratio 0.6 and length 60
    // give 36 across and 48 up. The ratio must stay within -1 to 1 for the square root to be real.
    final float xDiff = directionRatioX * length;
    final float yDiff = (float) Math.sqrt(length * length - xDiff * xDiff);
    final float targetX = xPos + xDiff;
    final float targetY = yPos - yDiff;
    final Path path = new Path();
    path.moveTo(targetX, targetY);
    path.lineTo(xPos, yPos);
    canvas.drawPath(path, paint);
  }

  public void setDirectionRatioX(final float directionRatioX) {
    this.directionRatioX = directionRatioX;
  }
}
