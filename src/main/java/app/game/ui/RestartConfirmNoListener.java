/*
 * The "no" answer to the restart prompt. It closes the dialog, saves the don't-show-again choice
 * into the default preferences, and clears the paused flag so play goes on without a restart.
 */
package app.game.ui;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;

import com.cyrovex.bricksbreackerhunt.activity.Game;

public class RestartConfirmNoListener implements View.OnClickListener
{
    public final RestartDialogShower owner;
    public final CheckBox checkBox;
    
    public RestartConfirmNoListener(final RestartDialogShower owner, final CheckBox checkBox) {
        this.owner = owner;
        this.checkBox = checkBox;
    }
    
    public void onClick(final View view) {
        final Game game = this.owner.game;
        game.dismissDialog(game.progressDialog);
        final boolean checked = this.checkBox.isChecked();
        final SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this.owner.game.context).edit();
        // The value stored is the opposite of the checkbox: a checked box stores false under
        // restart_level_confirmation.
        edit.putBoolean("restart_level_confirmation", !checked);
        edit.commit();
        this.owner.game.isPausedState = false;
    }
}
