package app.game.ui;

import android.app.ProgressDialog;

import app.ads.ActionCallback;
import c.c.b.a.a.g_2;

import com.cyrovex.bricksbreackerhunt.activity.Game;

/**
 * Closes the progress dialog when an ad action reports progress or is cancelled.
 */
public class ProgressCancelCallback extends ActionCallback {
    public final ProgressDialog dialog;
    public final g_2 interstitialAd;
    public final Game game;

    public ProgressCancelCallback(Game game, ProgressDialog dialog, g_2 interstitialAd) {
        this.game = game;
        this.dialog = dialog;
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void onProgress(int progress) {
        this.dialog.cancel();
    }

    @Override
    public void onCancel() {
        // On cancel the ad is shown only when the wait for it has not timed out.
        if (!this.game.adTimedOut) {
            this.interstitialAd.a_5.show();
        }
        // The dialog closes either way.
        this.dialog.cancel();
    }
}
