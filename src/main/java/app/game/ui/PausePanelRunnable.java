/*
 * Turns the game's shared progress dialog into a pause panel. It sets a Paused title, hides the
 * restart, yes/no, score and stars views, and wires the resume button to a
 * ResumeLevelClickListener that reaches the game through this runnable. In campaign play the
 * previous and next level buttons are also hidden.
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

public class PausePanelRunnable implements Runnable {
    public final Game game;

    public PausePanelRunnable(Game game) {
        this.game = game;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void run() {
        ((TextView) this.game.progressDialog.findViewById(R.id.title)).setText(Html.fromHtml("<u>Paused</u>"));
        ((Button) this.game.progressDialog.findViewById(R.id.restart_level)).setVisibility(View.GONE);
        ((LinearLayout) this.game.progressDialog.findViewById(R.id.yes_no)).setVisibility(View.GONE);
        ((TextView) this.game.progressDialog.findViewById(R.id.score)).setVisibility(View.GONE);
        ((RelativeLayout) this.game.progressDialog.findViewById(R.id.stars)).setVisibility(View.GONE);
        // Outside a campaign the level navigation buttons keep whatever visibility the layout gave
        // them.
        if (Game.hasCampaign) {
            ((Button) this.game.progressDialog.findViewById(R.id.previous_level)).setVisibility(View.GONE);
            ((Button) this.game.progressDialog.findViewById(R.id.next_level)).setVisibility(View.GONE);
        }
        ((Button) this.game.progressDialog.findViewById(R.id.resume_level)).setOnClickListener(new ResumeLevelClickListener(this));
    }
}
