/*
 * Shows the game's current score with locale grouping; for example 12500 becomes "12,500" in an
 * English locale.
 */
package app.game.ui;

import android.widget.TextView;

public class ScoreTextUpdater implements Runnable {
    public final ScoreCountdownTask task;
    public final TextView scoreView;

    public ScoreTextUpdater(ScoreCountdownTask task, TextView scoreView) {
        this.task = task;
        this.scoreView = scoreView;
    }

    @Override
    public void run() {
        scoreView.setText(String.format("%,d", Integer.valueOf(task.parent.game.score)));
    }
}
