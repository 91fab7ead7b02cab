/*
 * Opens Scores from the Triumphs screen. If the interstitial ad is loaded, it shows the ad and
 * leaves navigation to OpenScoresAction, which runs when the ad closes; otherwise it navigates at
 * once.
 */
package app.game.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cyrovex.bricksbreackerhunt.R;
import com.cyrovex.bricksbreackerhunt.activity.Scores;
import com.cyrovex.bricksbreackerhunt.activity.Triumphs;

public class ScoresButtonListener implements View.OnClickListener
{
    public final Triumphs triumphs;
    
    public ScoresButtonListener(final Triumphs triumphs) {
        this.triumphs = triumphs;
    }
    
    public void onClick(final View view) {
        if (this.triumphs.interstitialAd.isLoaded()) {
            // The callback is set before show, so the close event is caught.
            this.triumphs.interstitialAd.setCallback(new OpenScoresAction(this));
            this.triumphs.interstitialAd.a_5.show();
        }
        else {
            final Activity activity = this.triumphs;
            activity.startActivity(new Intent(activity, Scores.class));
            this.triumphs.overridePendingTransition(R.anim.slide_up, R.anim.do_nothing);
        }
    }
}
