/*
 * Opens the Options screen from Home, first showing the interstitial ad when one is loaded.
 */
package app.game.ui;

import android.content.Intent;

import com.cyrovex.bricksbreackerhunt.R;
import com.cyrovex.bricksbreackerhunt.activity.Home;
import com.cyrovex.bricksbreackerhunt.activity.Options;

public class OptionsButtonRunnable implements Runnable {
    public final Home home;

    public OptionsButtonRunnable(Home home) {
        this.home = home;
    }

    @Override
    public void run() {
        if (home.interstitialAd.isLoaded()) {
            // With an ad ready, opening Options is left to OpenOptionsAfterAdCallback, which runs
            // once the ad is closed.
            home.interstitialAd.setCallback(new OpenOptionsAfterAdCallback(this));
            home.interstitialAd.a_5.show();
        }
        else {
            home.startActivity(new Intent(home, Options.class));
            home.overridePendingTransition(R.anim.slide_up, R.anim.do_nothing);
        }
    }
}
