/*
 * Refreshes the score bar and the white score text; in a campaign the text adds the campaign total
 * to this level's score. A score of 2,500 sets the bar to 25.
 */
package app.game.ui;

import android.graphics.Color;

import com.cyrovex.bricksbreackerhunt.activity.Game;

public class ScoreDisplayRunnable implements Runnable {
    public final Game game;

    public ScoreDisplayRunnable(Game game) {
        this.game = game;
    }

    @Override
    public void run() {
        // The bar shows the score as a percentage of 10,000 points.
        this.game.scoreBar.setProgress((int) ((this.game.score / 10000.0f) * 100.0f));
        this.game.scoreText.setTextColor(Color.WHITE);
        // %,d adds grouping separators, so 12500 shows as 12,500 in an English locale.
        this.game.scoreText.setText(!Game.hasCampaign ? String.format("%,d", new Object[]{Integer.valueOf(this.game.score)}) : String.format("%,d", new Object[]{Integer.valueOf(Game.campaignScore + this.game.score)}));
    }
}
