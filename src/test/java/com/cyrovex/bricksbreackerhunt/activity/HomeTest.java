/*
 * Robolectric tests that drive Home as a player would, through touches on its root layout rather
 * than direct method calls. Each test builds the activity with start, which runs the lifecycle and
 * then drains the main looper so work posted during creation, such as dialogs, has already
 * happened. Touches go through swipe, which dispatches a down, a move and an up event and then
 * advances the looper. press and tapTile turn a button or a tile into a tap at its position. Tests
 * share state through the app's shared preferences, and TriumphsTest reuses start, press and
 * button.
 */
package com.cyrovex.bricksbreackerhunt.activity;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.game.view.Button2;
import app.game.view.LevelButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Home as a player uses it: tiles, paging, the launch dialogs and extras, back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the seek bar gets its height from the real drawables
public class HomeTest {
    /**
     * The same application Home runs in, so the intents built here and the preferences read here
     * are the ones Home sees.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    static Home start(Intent intent) {
        // setup() takes the activity through create, start and resume, and idle() then runs any
        // messages those steps posted.
        Home home = Robolectric.buildActivity(Home.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return home;
    }

    private Home start() {
        return start(new Intent(app, Home.class));
    }

    /** A finger moving from (x1, y) to (x2, y) on the board in 20 ms; x1 == x2 is a tap. */
    static void swipe(View root, float x1, float x2, float y) {
        // All three events share down time t and are spaced 10 ms apart. For example, swipe(root,
        // 5, 205, y) is at 5 on down, 105 on move and 205 on up.
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x2, y, 0));
        // lets page-turn animations run out
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static void press(Home home, Button2 button) {
        // The button's centre; the same x passed twice makes swipe a tap.
        float x = (button.left + button.right) / 2;
        swipe(home.rootLayout, x, x, (button.top + button.bottom) / 2);
    }

    /** The control panel's button with this label. */
    static Button2 button(Home home, String label) {
        // Only direct children of the root layout are searched, and the first Button2 whose label
        // matches is returned. If none matches, the AssertionError carries the label.
        for (int i = 0; i < home.rootLayout.getChildCount(); i++) {
            View child = home.rootLayout.getChildAt(i);
            if (child instanceof Button2 && label.equals(((Button2) child).label)) {
                return (Button2) child;
            }
        }
        throw new AssertionError(label);
    }

    private static void tapTile(Home home, int index) {
        // Taps the tile at the position it reports through getXPos and getYPos.
        LevelButton tile = home.levelButtons.get(index);
        swipe(home.rootLayout, tile.getXPos(), tile.getXPos(), tile.getYPos());
    }

    @Test
    public void unlockedTileStartsItsLevelAndLockedTileToasts() {
        Home home = start();
        // On a fresh start only tile 0 is unlocked, so tile 1 gives a toast and starts no
        // activity.
        tapTile(home, 1);
        assertEquals("This level is locked!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());

        tapTile(home, 0);
        // getNextStartedActivity removes the intent it returns, so this sees only the Game launch
        // from tile 0, with LEVEL_NUMBER one above the index.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(Game.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("LEVEL_NUMBER", 0));
        assertEquals("", started.getStringExtra("CAMPAIGN_DATA_MANAGER_NAME"));
    }

    @Test
    public void arrowsSeekBarAndFlingTurnPagesWithEndToasts() {
        Home home = start();
        // Page 0 has nothing before it, so the left arrow gives a toast instead of turning.
        press(home, home.leftButton);
        assertEquals("These are the first levels!", ShadowToast.getTextOfLatestToast());
        press(home, home.rightButton);
        assertEquals(1, home.currentPage);
        // After the turn to page 1, the tile at index 12 is attached to the root layout.
        assertSame(home.levelButtons.get(12).getParent(), home.rootLayout);

        // a touch at the seek bar's right end goes to the last page
        View bar = home.pageSeekBar;
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        // The tap lands 2 px inside the bar's right edge and at mid-height, in window coordinates.
        float end = at[0] + bar.getWidth() - 2;
        swipe(home.rootLayout, end, end, at[1] + bar.getHeight() / 2f);
        // The last page's number equals pageCount, so pages run from 0 to pageCount.
        assertEquals(home.pageCount, home.currentPage);
        press(home, home.rightButton);
        assertEquals("More levels coming soon!", ShadowToast.getTextOfLatestToast());

        // a finger swept to the right over the tiles goes back a page
        float y = (home.gridTop + home.gridBottom) / 2;
        // Starts 5 px inside the grid's left edge and moves 200 px to the right over 20 ms, which
        // goes back one page.
        swipe(home.rootLayout, home.gridLeft + 5, home.gridLeft + 200, y);
        assertEquals(home.pageCount - 1, home.currentPage);
    }

    @Test
    public void whatsNewShowsOnlyAfterAnUpgrade() {
        // With no stored version_code, the first start shows no dialog.
        start();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // An older stored version, 20, makes the next start count as an upgrade. Home shows the
        // dialog and stores 21.
        app.getSharedPreferences("app_info", 0).edit().putInt("version_code", 20).commit();
        start();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("What's new with Angry?", shadowOf(dialog).getTitle());
        assertEquals(21, app.getSharedPreferences("app_info", 0).getInt("version_code", 0));
    }

    @Test
    public void ratingsPopupFollowsTheThirdCompletedLevel() {
        for (int i = 0; i < 3; i++) {
            // Each pass clears level 1 in a fresh Game. The flag stays false after the first and
            // second clears and is set by the third.
            GameTest.clearLevel(GameTest.start(1), 0);
            if (i < 2) assertFalse(app.getSharedPreferences("home_info", 0).getBoolean("show_user_ratings_popup", false));
        }
        start();
        AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Enjoying the game?", shadowOf(popup).getTitle());
        // The default here is true, so a false proves Home wrote the flag back after showing the
        // popup.
        assertFalse(app.getSharedPreferences("home_info", 0).getBoolean("show_user_ratings_popup", true));
    }

    @Test
    public void launchExtrasOpenTheStorePageOrTheBannerAddress() {
        // The "RateUs" extra makes Home open the app's store page as soon as it starts.
        Home rate = start(new Intent(app, Home.class).putExtra("activityToBeOpened", "RateUs"));
        assertEquals("http://play.google.com/store/apps/details?id=com.cyrovex.bricksbreackerhunt",
                shadowOf(rate).getNextStartedActivity().getDataString());

        // "ClickBanner" makes Home open the address given in the "rediectto" extra, with the
        // browsable category.
        Home banner = start(new Intent(app, Home.class).putExtra("activityToBeOpened", "ClickBanner")
                .putExtra("rediectto", "https://example.com/offer"));
        Intent opened = shadowOf(banner).getNextStartedActivity();
        assertEquals("https://example.com/offer", opened.getDataString());
        assertTrue(opened.hasCategory(Intent.CATEGORY_BROWSABLE));
    }

    @Test
    public void backLeaves() {
        Home home = start();
        // Back on Home finishes it.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
