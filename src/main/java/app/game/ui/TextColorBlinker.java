/*
 * Cycles a TextView's text color through ColorPalette.COLORS every 500 ms, repeating forever.
 * ArgbEvaluator blends each color channel separately instead of interpolating the raw int values.
 */
package app.game.ui;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.widget.TextView;

import app.util.ColorPalette;

public class TextColorBlinker implements Runnable
{
    public final TextView textView;

    public TextColorBlinker(final ScoreCountdownTask task, final TextView textView) {
        this.textView = textView;
    }
    
    @Override
    public void run() {
        final ObjectAnimator animator = ObjectAnimator.ofInt(textView, "textColor", ColorPalette.COLORS);
        animator.setDuration(500L);
        animator.setEvaluator(new ArgbEvaluator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }
}
