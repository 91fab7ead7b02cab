/*
 * Click handler for the next-level button in the progress dialog. It first cancels the score
 * countdown timer. Outside a campaign it dismisses the dialog and restarts the same level number.
 * In a campaign it moves forward one level, unless the current level is at or past the last index
 * of the ProgressStore level list; then it only shows a toast.
 */
package app.game.ui;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Toast;

import app.data.ProgressStore;

import com.cyrovex.bricksbreackerhunt.activity.Game;

import java.util.Timer;

@SuppressLint("WrongConstant")
public class NextLevelListener implements View.OnClickListener {
    public final LevelButtonsSetup owner;
    public final Timer timer;

    public NextLevelListener(LevelButtonsSetup owner, Timer timer) {
        this.owner = owner;
        this.timer = timer;
    }

    public void onClick(View view) {
        try {
            // Exceptions from cancel are swallowed, so a timer that is already stopped does not
            // block the restart.
            this.timer.cancel();
        } catch (Exception e) {
        }
        int levelToStart;
        if (!Game.hasCampaign) {
            Game game = this.owner.game;
            game.dismissDialog(game.progressDialog);
            levelToStart = Game.levelNumber;
        } else if (Game.levelNumber >= ProgressStore.getLevels(this.owner.game.context).size() - 1) {
            Toast.makeText(this.owner.game.context, "This is the last level!", Toast.LENGTH_SHORT).show();
            return;
        } else {
            levelToStart = Game.levelNumber + 1;
        }
        this.owner.game.restartLevel(levelToStart);
    }
}
