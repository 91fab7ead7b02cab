/*
 * Turns the game's shared progress dialog into a game over panel. It sets the bricks smiling, sets
 * the title and hides the resume, yes/no, score and stars views. In campaign play the title names
 * the lost stage, the restart, previous and next level buttons are hidden, and the stage's saved
 * progress is reset.
 */
package app.game.ui;

import android.annotation.SuppressLint;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovex.bricksbreackerhunt.R;
import com.cyrovex.bricksbreackerhunt.activity.Game;

import app.data.ProgressStore;
import app.common.MiscUtils;

public class GameOverPanelRunnable implements Runnable {
    public final Game game;

    public GameOverPanelRunnable(Game game) {
        this.game = game;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void run() {
        this.game.setBricksSmiling(true);
        // Every lookup here reads views from game.progressDialog, so its panel layout must already
        // be set. Outside a campaign only the plain title changes in this branch, and the restart,
        // previous and next buttons are left as they are.
        if (!Game.hasCampaign) {
            ((TextView) this.game.progressDialog.findViewById(R.id.title)).setText(Html.fromHtml("<u>Game Over!</u>"));
        } else {
            ((TextView) this.game.progressDialog.findViewById(R.id.title)).setText(Html.fromHtml(MiscUtils.newStringBuilder("<u>").append(Game.campaignStage.toString()).append(" Lost!</u>").toString()));
            ((Button) this.game.progressDialog.findViewById(R.id.restart_level)).setVisibility(View.GONE);
            ((Button) this.game.progressDialog.findViewById(R.id.previous_level)).setVisibility(View.GONE);
            ((Button) this.game.progressDialog.findViewById(R.id.next_level)).setVisibility(View.GONE);
            // The stage's progress is reset when the stage is lost.
            ProgressStore.resetStageProgress(this.game.context, Game.campaignStage);
        }
        ((Button) this.game.progressDialog.findViewById(R.id.resume_level)).setVisibility(View.GONE);
        ((LinearLayout) this.game.progressDialog.findViewById(R.id.yes_no)).setVisibility(View.GONE);
        ((TextView) this.game.progressDialog.findViewById(R.id.score)).setVisibility(View.GONE);
        ((RelativeLayout) this.game.progressDialog.findViewById(R.id.stars)).setVisibility(View.GONE);
    }
}
