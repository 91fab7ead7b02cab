/*
 * The "yes" answer to the restart prompt. It closes the dialog, saves the don't-show-again choice
 * the same way as the "no" handler, then restarts the current level.
 */
package app.game.ui;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;

import com.cyrovex.bricksbreackerhunt.activity.Game;

public class RestartConfirmYesListener implements View.OnClickListener
{
    public final RestartDialogShower owner;
    public final CheckBox checkBox;
    
    public RestartConfirmYesListener(final RestartDialogShower owner, final CheckBox checkBox) {
        this.owner = owner;
        this.checkBox = checkBox;
    }
    
    public void onClick(final View view) {
        final Game game = this.owner.game;
        game.dismissDialog(game.progressDialog);
        // Inverted, so a checked box saves false and an unchecked box saves true.
        final boolean showConfirmation = !this.checkBox.isChecked();
        final SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this.owner.game.context).edit();
        edit.putBoolean("restart_level_confirmation", showConfirmation);
        edit.commit();
        // The restart comes after commit, so the preference is saved before the level reloads.
        this.owner.game.restartLevel(Game.levelNumber);
    }
}
