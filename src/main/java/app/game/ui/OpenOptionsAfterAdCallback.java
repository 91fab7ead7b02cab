/*
 * Once the interstitial ad is closed, asks Home to load an interstitial and then opens the Options
 * screen with the same slide-up transition that OptionsButtonRunnable uses when no ad is ready.
 */
package app.game.ui;

import android.content.Intent;

import com.cyrovex.bricksbreackerhunt.R;
import com.cyrovex.bricksbreackerhunt.activity.Options;

import app.ads.ActionCallback;

public class OpenOptionsAfterAdCallback extends ActionCallback {
    public final OptionsButtonRunnable owner;

    public OpenOptionsAfterAdCallback(OptionsButtonRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClosed() {
        this.owner.home.loadInterstitial();
        owner.home.startActivity(new Intent(this.owner.home, Options.class));
        owner.home.overridePendingTransition(R.anim.slide_up, R.anim.do_nothing);
    }
}
