/*
 * Builds the campaign stage picker from Home as a transparent dialog holding the stages layout.
 * Stage one is always clickable, and each later stage, the marathon included, opens only once the
 * stage before it is recorded as completed. Unlocked buttons get a listener from
 * Home.createClickListener bound to this dialog and that stage. Locked buttons are disabled and
 * drawn partly transparent.
 */
package app.game.ui;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.Button;

import com.cyrovex.bricksbreackerhunt.R;
import com.cyrovex.bricksbreackerhunt.activity.Home;

import app.data.ProgressStore;
import app.game.config.CampaignStage;

public class ShowStagesDialogRunnable implements Runnable {
    public final Home home;

    public ShowStagesDialogRunnable(Home home) {
        this.home = home;
    }

    @Override
    public void run() {
        ProgressDialog dialog = new ProgressDialog(home.context);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // setContentView follows show(), so the stage buttons below are found in this layout.
        dialog.setContentView(R.layout.campaign_stages_dialog);
        Button stage1Button = dialog.findViewById(R.id.stage_1);
        stage1Button.setOnClickListener(home.createClickListener(dialog, CampaignStage.STAGE_1));
        // Each later stage opens only when the stage before it is completed.
        if (ProgressStore.isCompleted(home.context, CampaignStage.STAGE_1)) {
            // The locked branch sets the background alpha to 150 of 255, about 59% opacity. Each
            // check reads completion afresh through ProgressStore, so the dialog reflects progress
            // at the moment it opens.
            Button stage2Button = dialog.findViewById(R.id.stage_2);
            stage2Button.setOnClickListener(home.createClickListener(dialog, CampaignStage.STAGE_2));
        } else {
            ((Button) dialog.findViewById(R.id.stage_2)).setEnabled(false);
            ((Button) dialog.findViewById(R.id.stage_2)).getBackground().setAlpha(150);
        }
        if (ProgressStore.isCompleted(home.context, CampaignStage.STAGE_2)) {
            Button stage3Button = dialog.findViewById(R.id.stage_3);
            stage3Button.setOnClickListener(home.createClickListener(dialog, CampaignStage.STAGE_3));
        } else {
            ((Button) dialog.findViewById(R.id.stage_3)).setEnabled(false);
            ((Button) dialog.findViewById(R.id.stage_3)).getBackground().setAlpha(150);
        }
        // The unlock chain is fixed in code: STAGE_1 unlocks 2, 2 unlocks 3, 3 unlocks 4, and 4
        // unlocks the marathon.
        if (ProgressStore.isCompleted(home.context, CampaignStage.STAGE_3)) {
            Button stage4Button = dialog.findViewById(R.id.stage_4);
            stage4Button.setOnClickListener(home.createClickListener(dialog, CampaignStage.STAGE_4));
        } else {
            ((Button) dialog.findViewById(R.id.stage_4)).setEnabled(false);
            ((Button) dialog.findViewById(R.id.stage_4)).getBackground().setAlpha(150);
        }
        // Marathon needs stage four completed; the early return skips the dimming below.
        if (ProgressStore.isCompleted(home.context, CampaignStage.STAGE_4)) {
            Button marathonButton = dialog.findViewById(R.id.marathon);
            marathonButton.setOnClickListener(home.createClickListener(dialog, CampaignStage.MARATHON));
            return;
        }
        ((Button) dialog.findViewById(R.id.marathon)).setEnabled(false);
        ((Button) dialog.findViewById(R.id.marathon)).getBackground().setAlpha(150);
    }
}
