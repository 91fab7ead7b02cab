package app.game.ui;

import com.cyrovex.bricksbreackerhunt.activity.Game;

import java.util.TimerTask;

/**
 * Timer task; called once per tick, with heat as remaining seconds.
 */
public class GameTickTask extends TimerTask {

    public final Game game;

    public GameTickTask(Game game) {
        this.game = game;
    }

    @Override
    public void run() {
        // Counts the clock down while the game runs and ends the round when it reaches zero
        if (!game.isPausedState && !game.isAiming) {
            game.addHeat(-1);
            if (game.heat <= 0) {
                // The dialog is shown before the timer is cancelled and the mode applied.
                game.showContinueDialog();
                game.cancelGameTimer();
                game.applyGameMode(Game.GameMode.TIME);
            }
        }
    }
}
