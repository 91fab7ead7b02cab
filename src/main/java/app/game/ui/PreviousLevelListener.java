/*
 * Click handler that goes back one level when the level number is above 1: it dismisses the
 * dialog, cancels the countdown timer and restarts at levelNumber - 1. At level 1 or below it only
 * shows a toast.
 */
package app.game.ui;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Toast;

import com.cyrovex.bricksbreackerhunt.activity.Game;

import java.util.Timer;

@SuppressLint("WrongConstant")
public class PreviousLevelListener implements View.OnClickListener {
    public final LevelButtonsSetup owner;
    public final Timer timer;

    public PreviousLevelListener(LevelButtonsSetup owner, Timer timer) {
        this.owner = owner;
        this.timer = timer;
    }

    public void onClick(View view) {
        // Level 1 is treated as the first level, so going back from 2 is the lowest allowed move.
        if (Game.levelNumber > 1) {
            Game game = this.owner.game;
            game.dismissDialog(game.progressDialog);
            try {
                this.timer.cancel();
            } catch (Exception e) {
            }
            this.owner.game.restartLevel(Game.levelNumber - 1);
            return;
        }
        Toast.makeText(this.owner.game.context, "This is the first level!", Toast.LENGTH_SHORT).show();
    }
}
