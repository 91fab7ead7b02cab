/*
 * Shows the current lives count and, once it reaches zero or below, opens the continue dialog and
 * switches the game to LIVES mode.
 */
package app.game.ui;

import com.cyrovex.bricksbreackerhunt.activity.Game;

public class LivesCheckRunnable implements Runnable {
    public final Game game;

    public LivesCheckRunnable(Game game) {
        this.game = game;
    }

    @Override
    public void run() {
        this.game.livesText.setText(String.valueOf(this.game.lives));
        if (this.game.lives <= 0) {
            this.game.showContinueDialog();
            this.game.applyGameMode(Game.GameMode.LIVES);
        }
    }
}
