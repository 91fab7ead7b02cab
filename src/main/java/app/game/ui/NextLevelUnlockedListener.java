/*
 * Click handler that moves to the next level only if it is unlocked, meaning the current level has
 * a saved score above 0. On the last level, or when the next level is locked, it shows a toast and
 * leaves the dialog and timer alone. Only the successful path dismisses the dialog and cancels the
 * timer.
 */
package app.game.ui;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Toast;

import app.data.ProgressStore;

import com.cyrovex.bricksbreackerhunt.activity.Game;

import java.util.Timer;

@SuppressLint("WrongConstant")
public class NextLevelUnlockedListener implements View.OnClickListener {
    public final LevelButtonsSetup owner;
    public final Timer timer;

    public NextLevelUnlockedListener(LevelButtonsSetup owner, Timer timer) {
        this.owner = owner;
        this.timer = timer;
    }

    public void onClick(View view) {
        String toastText;
        if (Game.levelNumber >= ProgressStore.getLevels(this.owner.game.context).size() - 1) {
            toastText = "This is the last level!";
        } else if (ProgressStore.getLevelScore(this.owner.game.context, Game.levelNumber) > 0) {
            Game game = this.owner.game;
            game.dismissDialog(game.progressDialog);
            try {
                this.timer.cancel();
            } catch (Exception e) {
            }
            this.owner.game.restartLevel(Game.levelNumber + 1);
            // The return skips the toast at the end.
            return;
        } else {
            toastText = "The next level is locked!";
        }
        Toast.makeText(this.owner.game.context, toastText, Toast.LENGTH_SHORT).show();
    }
}
