/*
 * Click handler that starts the game at one fixed level of a campaign stage, then closes its
 * dialog; unlike the confirm handler it leaves saved progress untouched.
 */
package app.game.ui;

import android.app.ProgressDialog;
import android.view.View;

import app.game.config.CampaignStage;

public class DialogClickListener implements View.OnClickListener {
    public final CampaignLevelClickListener owner;
    
    public final int level;
    
    public final CampaignStage stage;
    
    public final ProgressDialog dialog;

    public DialogClickListener(final CampaignLevelClickListener owner, final int level, final CampaignStage stage, final ProgressDialog dialog) {
        this.owner = owner;
        this.level = level;
        this.stage = stage;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(final View v) {
        this.owner.home.startGame(this.level, this.stage);
        // Exceptions from dismissing are swallowed, since starting the game has already been done.
        try {
            this.dialog.dismiss();
        }
        catch (Exception ex) {}
    }
}
