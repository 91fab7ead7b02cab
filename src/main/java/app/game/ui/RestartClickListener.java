/*
 * Restart button handler: in campaign mode it only shows a toast; otherwise it reads the
 * restart_level_confirmation default preference and either ends the level with RESTART_LEVEL or
 * restarts the current level at once.
 */
package app.game.ui;

import android.annotation.SuppressLint;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import com.cyrovex.bricksbreackerhunt.activity.Game;

public class RestartClickListener implements View.OnClickListener {

    public final Game game;

    public RestartClickListener(Game game) {
        this.game = game;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View v) {
        if (Game.hasCampaign) {
            Toast.makeText(game.context, "No restarting in Campaign Mode!", Toast.LENGTH_SHORT).show();
        } else {
            // Defaults to true when unset, so the RESTART_LEVEL path is taken unless the
            // preference has been saved as false.
            boolean restartPrompt = PreferenceManager.getDefaultSharedPreferences(game.context).getBoolean("restart_level_confirmation", true);
            if (restartPrompt) {
                game.endLevel(Game.RESTART_LEVEL);
            } else {
                game.restartLevel(Game.levelNumber);
            }
        }
    }
}
