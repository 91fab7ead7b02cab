/*
 * Handles the resume button on the pause panel: it dismisses the game's progress dialog, calls
 * stopAllMovement and clears the paused flag.
 */
package app.game.ui;

import android.view.View;

public class ResumeLevelClickListener implements View.OnClickListener {
    public final PausePanelRunnable owner;

    public ResumeLevelClickListener(PausePanelRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.game.dismissDialog(owner.game.progressDialog);
        owner.game.stopAllMovement();
        owner.game.isPausedState = false;
    }
}
