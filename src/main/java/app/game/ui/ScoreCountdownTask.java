/*
 * Timer task that drains the game's heat into score. Each tick while heat is above 0, it adds 25
 * to the score and removes one heat point. It then posts UI updates: experience, star reveals at
 * score thresholds, the score text, and a one-time "High Score" banner with blinking color. When
 * heat reaches 0 it cancels its timer. All view changes go through runOnUiThread because run
 * executes on the Timer's own thread.
 */
package app.game.ui;

import android.annotation.SuppressLint;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("WrongConstant")
public class ScoreCountdownTask extends TimerTask
{
    public final long previousExp;
    public final ImageView starOne;
    public final ImageView starTwo;
    public final ImageView starThree;
    public final TextView scoreView;
    public final int highScoreThreshold;
    public final TextView highScoreView;
    public final Timer timer;
    public final LevelCompleteHandler parent;
    
    public ScoreCountdownTask(final LevelCompleteHandler parent, final long previousExp, final ImageView starOne, final ImageView starTwo, final ImageView starThree, final TextView scoreView, final int highScoreThreshold, final TextView highScoreView, final Timer timer) {
        this.parent = parent;
        this.previousExp = previousExp;
        this.starOne = starOne;
        this.starTwo = starTwo;
        this.starThree = starThree;
        this.scoreView = scoreView;
        this.highScoreThreshold = highScoreThreshold;
        this.highScoreView = highScoreView;
        this.timer = timer;
    }
    
    @Override
    public void run() {
        // The catch swallows any exception, so an error skips only the rest of that tick.
        try {
            // Example: heat 3 gives three ticks adding 75 in total; the fourth tick sees 0 and
            // cancels, about 100 ms at the 25 ms period.
            if (this.parent.game.heat > 0) {
                this.parent.game.addScore(25);
                this.parent.game.addHeat(-1);
                this.parent.game.runOnUiThread(new UpdateExperienceRunnable(this));
                // Star one shows on the first tick whenever the score is 0 or more.
                if (this.starOne.getVisibility() == View.INVISIBLE && this.parent.game.score >= 0) {
                    this.parent.game.runOnUiThread(new RevealImageRunnable(this, this.starOne));
                }
                // The star thresholds are checked against the running score, so stars can appear
                // partway through the count.
                if (this.starTwo.getVisibility() == View.INVISIBLE && this.parent.game.score >= 7500) {
                    this.parent.game.runOnUiThread(new RevealImageQuietRunnable(this, this.starTwo));
                }
                if (this.starThree.getVisibility() == View.INVISIBLE && this.parent.game.score >= 10000) {
                    this.parent.game.runOnUiThread(new RevealImageTaskRunnable(this, this.starThree));
                }
                // At 12500 or more this is posted on every tick, with no visibility check.
                if (this.parent.game.score >= 12500) {
                    this.parent.game.runOnUiThread(new SetThreeStarsRunnable(this, this.starOne, this.starTwo, this.starThree));
                }
                this.parent.game.runOnUiThread(new ScoreTextUpdater(this, this.scoreView));
                // highScoreThreshold is the earlier level score. highScoreShown makes the banner
                // fire only once; a threshold of 0 means no earlier score, so nothing is shown.
                if (this.highScoreThreshold > 0 && !this.parent.game.highScoreShown && this.parent.game.score > this.highScoreThreshold) {
                    // The view is changed on the UI thread, not on the timer thread.
                    this.parent.game.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            highScoreView.setText(Html.fromHtml("<u>High Score</u>"));
                        }
                    });
                    this.parent.game.runOnUiThread(new TextColorBlinker(this, this.highScoreView));
                    this.parent.game.highScoreShown = true;
                }
                // Returning here keeps the timer running while heat remains.
                return;
            }
            // Reached only when heat is 0 or less.
            this.timer.cancel();
        }
        catch (Exception ex) {}
    }
}
