/*
 * Runs after the interstitial ad closes. It reloads the Triumphs ad, then opens Scores with a
 * slide-up transition, the same as ScoresButtonListener does when no ad is loaded.
 */
package app.game.ui;

import android.app.Activity;
import android.content.Intent;

import app.ads.ActionCallback;

import com.cyrovex.bricksbreackerhunt.R;
import com.cyrovex.bricksbreackerhunt.activity.Scores;

public class OpenScoresAction extends ActionCallback {
    public final ScoresButtonListener owner;

    public OpenScoresAction(ScoresButtonListener listener) {
        this.owner = listener;
    }

    @Override
    public void onClosed() {
        this.owner.triumphs.reloadAd();
        Activity activity = this.owner.triumphs;
        activity.startActivity(new Intent(activity, Scores.class));
        this.owner.triumphs.overridePendingTransition(R.anim.slide_up, R.anim.do_nothing);
    }
}
