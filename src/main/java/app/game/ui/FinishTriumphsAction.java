/*
 * Runs when an ad callback reports the ad closed: it reloads the Triumphs screen's ad, finishes
 * that activity, and plays a slide-down exit transition.
 */
package app.game.ui;

import com.cyrovex.bricksbreackerhunt.R;
import com.cyrovex.bricksbreackerhunt.activity.Triumphs;

import app.ads.ActionCallback;

public class FinishTriumphsAction extends ActionCallback
{
    public final Triumphs triumphs;
    
    public FinishTriumphsAction(final Triumphs triumphs) {
        this.triumphs = triumphs;
    }
    
    @Override
    public void onClosed() {
        this.triumphs.reloadAd();
        this.triumphs.finish();
        this.triumphs.overridePendingTransition(R.anim.do_nothing, R.anim.slide_down);
    }
}
