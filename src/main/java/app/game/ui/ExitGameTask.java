/*
 * Ad callback set by AdExitClickListener: when the interstitial closes it loads a fresh one, then
 * closes the dialog, cancels the level timer, marks the game as exiting, stops it and finishes the
 * activity with a slide transition.
 */
package app.game.ui;

import com.cyrovex.bricksbreackerhunt.R;

import app.ads.ActionCallback;

public class ExitGameTask extends ActionCallback {

    public final AdExitClickListener clickListener;

    public ExitGameTask(AdExitClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClosed() {
        clickListener.owner.game.loadInterstitialAd();
        clickListener.owner.game.dismissDialog(clickListener.owner.game.progressDialog);
        // Errors from Timer.cancel are swallowed so the exit steps below always run.
        try {
            clickListener.timer.cancel();
        } catch (Exception e) {
        }
        clickListener.owner.game.isExiting = true;
        clickListener.owner.game.stopGame();
        clickListener.owner.game.finish();
        clickListener.owner.game.overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }
}
