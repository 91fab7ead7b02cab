package app.game.ui;

import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyrovex.bricksbreackerhunt.R;
import com.cyrovex.bricksbreackerhunt.activity.Home;

import app.data.ProgressStore;
import app.game.config.CampaignStage;

/**
 * Opens a campaign stage from the stage list, offering resume or start over when saved progress is
 * past the stage's first level.
 */
public class CampaignLevelClickListener implements View.OnClickListener {
    public final Home home;
    public final CampaignStage level;
    public final ProgressDialog dialog;

    public CampaignLevelClickListener(Home home, CampaignStage level, ProgressDialog dialog) {
        this.home = home;
        this.level = level;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Progress lives in a preferences file named by the stage's info key; with nothing saved
        // it reads as the first level.
        int levelNumber = home.context.getSharedPreferences(level.infoKey, 0).getInt("current_level", level.firstLevel);
        // A campaign already under way offers to resume or start over.
        if (levelNumber > level.firstLevel) {
            final ProgressDialog dialog2 = new ProgressDialog(home.context);
            dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog2.show();
            dialog2.setContentView(R.layout.campaign_in_progress_dialog);
            // Closes the stage list only after the new dialog is up; any failure to dismiss is
            // ignored.
            try {
                this.dialog.dismiss();
            } catch (Exception e) {
            }
            ((TextView) dialog2.findViewById(R.id.title)).setText(level.toString() + " in progress!");
            Button continueButton = dialog2.findViewById(R.id.resume);
            continueButton.setOnClickListener(new DialogClickListener(this, levelNumber, level, dialog2));
            Button startOverButton = dialog2.findViewById(R.id.start_over);
            startOverButton.setOnClickListener(new ConfirmClickListener(this, level, dialog2));
            return;
        }
        // A fresh start resets the stage's progress before the game begins at the stage's first level.
        ProgressStore.resetStageProgress(home.context, level);
        home.startGame(level.firstLevel, level);
        try {
            this.dialog.dismiss();
        } catch (Exception e2) {
        }
    }
}
