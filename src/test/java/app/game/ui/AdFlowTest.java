/*
 * Robolectric tests of how the home, triumphs and game screens hold an interstitial in their
 * interstitialAd field: a navigation action shows it, and the screen only starts the next activity
 * or finishes after it closes, with the field then pointing at a new instance. The helpers run in
 * a fixed order in each test. First a screen is built, then loaded idles the main looper so its
 * load arrives, then the action runs, then shownAndReloaded and assertStarted check the result.
 * The last two tests cover the third level start, where a spinner dialog waits for the load and is
 * closed either by the load's callback or by a background watcher that times out.
 */
package app.game.ui;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import app.game.config.CampaignStage;
import app.game.view.Button2;
import app.data.ProgressStore;
import c.c.b.a.a.g_2;

import com.cyrovex.bricksbreackerhunt.R;
import com.cyrovex.bricksbreackerhunt.activity.Game;
import com.cyrovex.bricksbreackerhunt.activity.Home;
import com.cyrovex.bricksbreackerhunt.activity.Options;
import com.cyrovex.bricksbreackerhunt.activity.Scores;
import com.cyrovex.bricksbreackerhunt.activity.Triumphs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** With an ad loaded, each screen goes on only from the ad's close; every third level start waits on a spinner. */
@RunWith(RobolectricTestRunner.class)
public class AdFlowTest {
    /**
     * Robolectric's application, used as the intent context; ProgressStore stats written through
     * it begin from zero in each test, which the level-start counting below relies on.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The ad each screen loaded at start, once the main looper has delivered it. */
    private static g_2 loaded(g_2 ad) {
        shadowOf(getMainLooper()).idle();
        // Failing here stops a test early, before the show-on-action checks run against something
        // that never finished loading.
        assertTrue(ad.isLoaded());
        return ad;
    }

    /** After showing, the ad is closed and the screen has asked for a fresh one. */
    private static void shownAndReloaded(g_2 shown, g_2 current) {
        // The instance that was shown must no longer report loaded.
        assertFalse(shown.isLoaded());
        // Identity check: reloading the same instance in place would fail this, so the screen must
        // have replaced the field with a new object.
        assertNotSame(shown, current);
    }

    private static void assertStarted(Activity from, Class<?> cls) {
        // getNextStartedActivity takes the oldest unread started intent; if the screen started
        // nothing it returns null and the chained call throws instead of failing the assertion.
        assertEquals(cls.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    private Game startLevel() {
        // The intent Home.startGame sends for a level outside campaigns.
        Intent intent = new Intent(app, Game.class).putExtra("LEVEL_NUMBER", 1)
                .putExtra("CAMPAIGN_DATA_MANAGER_NAME", CampaignStage.NO_CAMPAIGN.infoKey);
        // Only create() runs, not start or resume; going by the spinner test, each create counts
        // as one level start, so the third call in a test is the one that shows the spinner.
        return Robolectric.buildActivity(Game.class, intent).create().get();
    }

    @Test
    public void optionsOpensAfterTheAdCloses() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        g_2 ad = loaded(home.interstitialAd);
        ViewGroup root = home.findViewById(R.id.root_layout);
        // Home's buttons are Button2 views found by their label among root_layout's direct
        // children; if none is labelled Options, no touch is sent and the later checks fail.
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof Button2 && "Options".equals(((Button2) root.getChildAt(i)).label)) {
                Button2 options = (Button2) root.getChildAt(i);
                long t = SystemClock.uptimeMillis();
                // A lone ACTION_UP at the exact centre of the button's bounds, with down time
                // equal to event time, is all the button needs to act.
                options.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP,
                        options.bounds.exactCenterX(), options.bounds.exactCenterY(), 0));
            }
        }
        shownAndReloaded(ad, home.interstitialAd);
        assertStarted(home, Options.class);
    }

    @Test
    public void scoresOpensAfterTheAdCloses() {
        Triumphs triumphs = Robolectric.buildActivity(Triumphs.class).setup().get();
        g_2 ad = loaded(triumphs.interstitialAd);
        triumphs.findViewById(R.id.scores_button).performClick();
        shownAndReloaded(ad, triumphs.interstitialAd);
        assertStarted(triumphs, Scores.class);
    }

    @Test
    public void backClosesTriumphsAfterTheAd() {
        Triumphs triumphs = Robolectric.buildActivity(Triumphs.class).setup().get();
        g_2 ad = loaded(triumphs.interstitialAd);
        // Back must show the interstitial first; the finishing check below only passes once its
        // close has run.
        triumphs.onBackPressed();
        shownAndReloaded(ad, triumphs.interstitialAd);
        assertTrue(triumphs.isFinishing());
    }

    @Test
    public void allLevelsExitsAfterTheAd() {
        Game game = startLevel();
        g_2 ad = loaded(game.interstitialAd);
        game.endLevel(2); // LEVEL_COMPLETE: the end panel
        // The end panel is posted to the main looper, so it has to be idled before all_levels can
        // be found in progressDialog.
        shadowOf(getMainLooper()).idle();
        game.progressDialog.findViewById(R.id.all_levels).performClick();
        shownAndReloaded(ad, game.interstitialAd);
        assertTrue(game.isFinishing());
    }

    @Test
    public void everyThirdStartsSpinnerIsClosedByTheAd() {
        startLevel();
        startLevel();
        // Neither of the first two starts may leave a dialog showing; no dialog at all also
        // passes.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Game game = startLevel();
        Dialog spinner = ShadowDialog.getLatestDialog();
        assertTrue(spinner.isShowing());
        // Idling delivers the load callback, which dismisses the spinner before the watcher's time
        // runs out.
        shadowOf(getMainLooper()).idle();
        assertFalse(spinner.isShowing());
        assertFalse(game.adTimedOut); // closed by the ad's callback, not the watcher
    }

    @Test
    public void watcherClosesTheSpinnerWhenNoAdComes() throws Exception {
        // Two recorded starts make the single start below the third, which brings up the spinner.
        ProgressStore.incrementStat(app, "levels_started");
        ProgressStore.incrementStat(app, "levels_started");
        Game game = startLevel();
        Dialog spinner = ShadowDialog.getLatestDialog();
        // The main looper is not run, so no ad callback comes; the watcher gives up after five seconds.
        for (int i = 0; i < 80 && !game.adTimedOut; i++) Thread.sleep(100);
        assertTrue(game.adTimedOut);
        assertTrue(ShadowLog.getLogsForTag("ADS").stream().anyMatch(l -> l.msg.equals("Ad timed out")));
        // The watcher's dismissal only takes effect once the main looper runs it.
        shadowOf(getMainLooper()).idle();
        assertFalse(spinner.isShowing());
    }
}
