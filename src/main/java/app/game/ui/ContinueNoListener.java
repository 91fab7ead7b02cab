/*
 * Declines a continue from the prompt built by ContinueDialog, reaching the shared Game and its
 * progressDialog through the dialog field.
 */
package app.game.ui;

import android.view.View;

import com.cyrovex.bricksbreackerhunt.activity.Game;

public class ContinueNoListener implements View.OnClickListener {

    public final ContinueDialog dialog;

    public ContinueNoListener(ContinueDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismisses the dialog before ending the level as failed.
        dialog.game.dismissDialog(dialog.game.progressDialog);
        dialog.game.endLevel(Game.LEVEL_FAILED);
    }
}
