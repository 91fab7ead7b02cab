/*
 * Draws one line of bold text centred on xPos with yPos as its baseline, in a single colour with a
 * same-coloured shadow that acts as a glow. The position setters only store values, so callers
 * redraw the label themselves, as JoystickView does with postInvalidate.
 */
package app.game.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;

public class TextLabel extends View {

  public float xPos;
  public float yPos;
  public Paint paint = new Paint();
  public String text;
  public float textSize;

  public TextLabel(final Context context, final String text, final int color, final float xPos, final float yPos,
      final float textSize) {
    super(context);
    paint.setColor(color);
    // Shadow blur is a quarter of the text size, 10 for a size of 40, with no offset.
    paint.setShadowLayer(textSize / 4, 0, 0, color);
    this.xPos = xPos;
    this.yPos = yPos;
    this.text = text;
    paint.measureText(text);
    this.textSize = textSize;
    paint.setTextSize(this.textSize);
    paint.setStrokeWidth(5);
    paint.setTypeface(Typeface.DEFAULT_BOLD);
    paint.setTextAlign(Paint.Align.CENTER);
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

  @Override
  public void onDraw(final Canvas canvas) {
    super.onDraw(canvas);
    canvas.drawText(text, xPos, yPos, paint);
  }
}
