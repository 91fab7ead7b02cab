/*
 * Handles a tap on a campaign stage by reading the stage's saved current level. It either starts
 * the stage fresh or, when play has gone past the first level, replaces the stage dialog with one
 * that offers to resume or start over. Both paths dismiss the stage dialog passed in and ignore
 * any exception from that dismissal.
 */
package app.game.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyrovex.bricksbreackerhunt.R;
import com.cyrovex.bricksbreackerhunt.activity.Home;

import app.data.ProgressStore;
import app.game.config.CampaignStage;

public class CampaignLevelClickListener implements View.OnClickListener {
    public final Home home;
    public final CampaignStage stage;
    public final ProgressDialog dialog;

    public CampaignLevelClickListener(Home home, CampaignStage stage, ProgressDialog dialog) {
        this.home = home;
        this.stage = stage;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Progress lives in a SharedPreferences file named by the stage's infoKey; with no saved
        // value the stage's first level is returned, which leads to a fresh start.
        int levelNumber = home.context.getSharedPreferences(stage.infoKey, Context.MODE_PRIVATE).getInt("current_level", stage.firstLevel);
        // A campaign already under way offers to resume or start over.
        if (levelNumber > stage.firstLevel) {
            final ProgressDialog inProgressDialog = new ProgressDialog(home.context);
            inProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            inProgressDialog.show();
            // The content view is set after show(), so the title and buttons looked up below come
            // from the in-progress layout.
            inProgressDialog.setContentView(R.layout.campaign_in_progress_dialog);
            try {
                this.dialog.dismiss();
            } catch (Exception e) {
            }
            ((TextView) inProgressDialog.findViewById(R.id.title)).setText(stage.toString() + " in progress!");
            Button continueButton = inProgressDialog.findViewById(R.id.resume);
            // Resume carries the saved level number forward; start over gets a confirm listener
            // rather than resetting at once.
            continueButton.setOnClickListener(new DialogClickListener(this, levelNumber, stage, inProgressDialog));
            Button startOverButton = inProgressDialog.findViewById(R.id.start_over);
            startOverButton.setOnClickListener(new ConfirmClickListener(this, stage, inProgressDialog));
            return;
        }
        // A fresh start resets the stage's progress before the game begins at the stage's first level.
        ProgressStore.resetStageProgress(home.context, stage);
        home.startGame(stage.firstLevel, stage);
        try {
            this.dialog.dismiss();
        } catch (Exception e2) {
        }
    }
}
