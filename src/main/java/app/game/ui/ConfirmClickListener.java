/*
 * Click handler for the confirm button of a campaign stage: it clears that stage's saved progress,
 * starts the game at the stage's first level, then closes the dialog it was given.
 */
package app.game.ui;

import android.app.ProgressDialog;
import android.view.View;

import app.data.ProgressStore;
import app.game.config.CampaignStage;

public class ConfirmClickListener implements View.OnClickListener {
    public final CampaignLevelClickListener owner;
    
    public final CampaignStage stage;
    
    public final ProgressDialog dialog;
    
    public ConfirmClickListener(final CampaignLevelClickListener owner, final CampaignStage stage, final ProgressDialog dialog) {
        this.owner = owner;
        this.stage = stage;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(final View v) {
        // Reset first, so the chosen stage starts afresh even if starting the game fails.
        ProgressStore.resetStageProgress(this.owner.home.context, this.stage);
        this.owner.home.startGame(this.stage.firstLevel, this.stage);
        // Any exception from dismissing is caught and dropped; by then the progress reset and the
        // game start have already run.
        try {
            this.dialog.dismiss();
        }
        catch (Exception ex) {}
    }
}
