package app.game.ui;

import com.cyrovex.bricksbreackerhunt.activity.Game;

/**
 * Runnable that reports progress to the game's experience dialog, from the experience points the
 * host task was given.
 */
public class UpdateExperienceRunnable implements Runnable {

    public final ScoreCountdownTask host;

    public UpdateExperienceRunnable(ScoreCountdownTask host) {
        this.host = host;
    }

    @Override
    public void run() {
        // The game, its dialog and previousExp are read when this runs, not when the runnable is
        // created.
        Game game = host.parent.game;
        // The game's own progress dialog is passed back to it together with the experience points
        // held before this level.
        game.updateExperienceDialog(game.progressDialog, host.previousExp);
    }
}
