package app.game.ui;

import android.view.View;

import com.cyrovex.bricksbreackerhunt.R;

import java.util.Timer;

/**
 * Handles the all-levels button, going through an interstitial when one is ready.
 */
public class AdExitClickListener implements View.OnClickListener {

    public final LevelButtonsSetup owner;
    public final Timer timer;

    public AdExitClickListener(LevelButtonsSetup owner, Timer timer) {
        this.owner = owner;
        this.timer = timer;
    }

    @Override
    public void onClick(View v) {
        // Show the interstitial first when one is ready; the exit then runs from its callback.
        if (owner.game.interstitialAd.isLoaded()) {
            // The callback must be set before show(), or the exit would never run after the ad.
            owner.game.interstitialAd.setCallback(new ExitGameTask(this));
            owner.game.interstitialAd.a_5.show();
        } else {
            // This branch repeats ExitGameTask.onClosed minus the ad load; keep the two exit
            // paths in step.
            owner.game.dismissDialog(owner.game.progressDialog);
            try {
                timer.cancel();
            } catch (Exception e) {
            }
            owner.game.isExiting = true;
            owner.game.stopGame();
            owner.game.finish();
            owner.game.overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
        }

    }
}
