package app.game.ui;

import android.app.ProgressDialog;
import android.util.Log;

import com.cyrovex.bricksbreackerhunt.activity.Game;

/**
 * Watches whether we've timed out when waiting for an ad to load.
 */
public class AdTimeoutWatcher implements Runnable {

    public final Game game;

    public final ProgressDialog progressDialog;

    public AdTimeoutWatcher(Game game, ProgressDialog progressDialog) {
        this.game = game;
        this.progressDialog = progressDialog;
    }

    @Override
    public void run() {
        try {
            // Blocks for five seconds, so run this on a background thread, never the UI thread.
            Thread.sleep(5000);
            if (progressDialog.isShowing()) {
                progressDialog.cancel();
                // Marks the ad wait as timed out so the game stops waiting.
                game.adTimedOut = true;
                Log.w("ADS", "Ad timed out");
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
