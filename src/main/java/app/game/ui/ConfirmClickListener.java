package app.game.ui;

import android.app.ProgressDialog;
import android.view.View;

import app.data.ProgressStore;
import app.game.config.CampaignStage;

/**
 * Saves the stage as progress before starting it at its first level.
 */
public class ConfirmClickListener implements View.OnClickListener {
    public final CampaignLevelClickListener owner;
    
    public final CampaignStage item;
    
    public final ProgressDialog dialog;
    
    public ConfirmClickListener(final CampaignLevelClickListener owner, final CampaignStage item, final ProgressDialog dialog) {
        this.owner = owner;
        this.item = item;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(final View v) {
        // Saved first, so the chosen stage is stored even if starting the game fails.
        ProgressStore.resetStageProgress(this.owner.home.context, this.item);
        this.owner.home.startGame(this.item.firstLevel, this.item);
        try {
            this.dialog.dismiss();
        }
        catch (Exception ex) {}
    }
}
