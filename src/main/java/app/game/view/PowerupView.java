/*
 * Draws a falling bonus pickup: its type's label in bold, centred on xPos at baseline yPos, over a
 * rounded rectangle. It moves down by elapsed time through the TimedView timer. Sizes come from
 * the label: the height is the text size and the width is 1.2 times the measured label.
 */
package app.game.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import app.game.config.BonusType;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PowerupView extends TimedView {

  public static float fallSpeed = 2.5f;
  public BonusType type;
  public float xPos;
  public float yPos;
  public float height;
  public float width;
  public RectF rect;
  public Paint fillPaint = new Paint();
  public Paint textPaint = new Paint();
  public float cornerRadius;

  public PowerupView(final Context context, final BonusType type, final float textHeight) {
    super(context);
    this.type = type;
    this.height = textHeight;
    textPaint.setTextSize(this.height);
    textPaint.setStrokeWidth(5);
    textPaint.setTypeface(Typeface.DEFAULT_BOLD);
    textPaint.setTextAlign(Paint.Align.CENTER);

    this.width = textPaint.measureText(type.label)*1.2f;
    this.cornerRadius = this.width/7;

    // Text takes the type's fillColor and the rectangle behind it takes the type's borderColor.
    textPaint.setColor(type.fillColor);
    fillPaint.setColor(type.borderColor);
  }

  // Picks a type at random, each type weighted by its weight.
  public static BonusType getRandomType() {
    // Each type appears weight times in the list, so weights 3 and 1 give a four-entry list and a
    // 3 in 4 chance for the first. If no weight is positive the list is empty and nextInt(0)
    // throws IllegalArgumentException.
    final List<BonusType> powerupTypes = new ArrayList<>();
    for (final BonusType type : BonusType.values()) {
      for (int i = 0; i < type.weight; i++) {
        powerupTypes.add(type);
      }
    }

    return powerupTypes.get(new Random().nextInt(powerupTypes.size()));
  }

  @Override
  public void onDraw(final Canvas canvas) {
    super.onDraw(canvas);

    // The rectangle reaches a full text height above the baseline and a quarter height below it,
    // which getBottomPos also uses.
    rect = new RectF(xPos - width/2, yPos - height, xPos + width/2, yPos + height/4);

    canvas.drawRoundRect(rect, cornerRadius, cornerRadius, fillPaint);
    canvas.drawText(type.label, xPos, yPos, textPaint);
  }

  /**
   * The first call only starts the timer; each later call restarts it and adds fallSpeed times the
   * interval, capped by maxElapsedTime, to yPos.
   */
  public void move() {
    if (startTime != null) {
      final float elapsedNanos = getElapsedTime();
      start();
      this.yPos += fallSpeed * elapsedNanos;
      postInvalidate();
    } else {
      start();
    }
  }

  public float getBottomPos() {
    return this.yPos + this.height/4;
  }

  public float getLeftPos() {
    return xPos - width/2;
  }

  public float getPowerupHeight() {
    return height;
  }

  public float getPowerupWidth() {
    return width;
  }

  public float getRightPos() {
    return xPos + width/2;
  }

  public int getTextColor() {
    return this.textPaint.getColor();
  }

  public float getTopPos() {
    return yPos - height/2;
  }

  public BonusType getType() {
    return type;
  }

  public float getXPos() {
    return this.xPos;
  }

  public float getYPos() {
    return this.yPos;
  }

  public void setXPos(final float xPos) {
    this.xPos = xPos;
  }

  public void setYPos(final float yPos) {
    this.yPos = yPos;
  }
}
