/*
 * Plays Game levels step by step through its public fields and helper tasks. start builds the
 * activity and then cancels both of Game's timers, so nothing moves unless the test runs
 * GameLoopTask for a frame or GameTickTask for a clock second itself. touch and tap dispatch
 * touches at mid-height and idle the main looper so posted work lands, and ball, breakable and
 * clearLevel read and drive the level's state. clearLevel is the one path that waits in real time,
 * for the end panel's countdown. The static helpers are also used by CampaignTest.
 */
package com.cyrovex.bricksbreackerhunt.activity;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.data.ProgressStore;
import app.game.config.BonusType;
import app.game.config.BrickEffect;
import app.game.config.CampaignStage;
import app.game.ui.GameLoopTask;
import app.game.ui.GameTickTask;
import app.game.view.Ball;
import app.game.view.Brick;
import app.game.view.PowerupView;

import com.cyrovex.bricksbreackerhunt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** A level played the way a player does; the test runs Game's own loop and clock tasks itself. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
    private final Application app = RuntimeEnvironment.getApplication();

    static Game start(Intent intent) {
        Game game = Robolectric.buildActivity(Game.class, intent).setup().get();
        // Idling first lets the work setup posts finish before the timers are cancelled.
        shadowOf(getMainLooper()).idle();
        // With both timers stopped, the ball's position and the heat clock change only when a test
        // runs a frame or tick itself.
        game.cancelGameTimer();
        game.loopTimer.cancel();
        return game;
    }

    /** Level n as Home starts it, outside a campaign. */
    static Game start(int level) {
        return start(new Intent(RuntimeEnvironment.getApplication(), Game.class).putExtra("LEVEL_NUMBER", level)
                .putExtra("CAMPAIGN_DATA_MANAGER_NAME", CampaignStage.NO_CAMPAIGN.infoKey));
    }

    static void touch(Game game, int action, float x) {
        long t = SystemClock.uptimeMillis();
        // Both times are now, and y is the middle of the screen, so only x and the action vary
        // between calls.
        game.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, game.screenHeight / 2, 0));
        shadowOf(getMainLooper()).idle();
    }

    /** A tap in the play field: launches while aiming, pauses while playing. */
    static void tap(Game game) {
        // A down and an up at one point with no move between counts as a tap; a move between them
        // is a drag, which only aims.
        touch(game, MotionEvent.ACTION_DOWN, game.screenWidth / 2);
        touch(game, MotionEvent.ACTION_UP, game.screenWidth / 2);
    }

    static void loop(Game game) {
        // Each call runs exactly one frame of the game loop.
        new GameLoopTask(game).run();
        shadowOf(getMainLooper()).idle();
    }

    static Ball ball(Game game) {
        // The first ball in the set's iteration order; with several balls in play the choice
        // follows that order.
        return game.activeBalls.iterator().next();
    }

    static int breakable(Game game) {
        int n = 0;
        for (Brick brick : game.bricks) if (!brick.isUnbreakable()) n++;
        return n;
    }

    /** Breaks every breakable brick, 100 points each, with `heat` seconds left; waits out the end panel's countdown. */
    static void clearLevel(Game game, int heat) {
        // Heat is the clock's seconds left; it is set before the bricks break so the end countdown
        // has that much time to count into the score.
        game.heat = heat;
        // A copy is iterated because breaking a brick takes it out of game.bricks.
        for (Brick brick : new ArrayList<>(game.bricks)) {
            if (!brick.isUnbreakable()) game.hitBrick(brick, BrickEffect.FIREBALL);
        }
        try {
            // At most 300 rounds of 16 ms looper time plus 10 ms of real sleep, ending as soon as
            // heat reaches 0; the countdown runs off the main looper, hence the real sleeps.
            for (int i = 0; i < 300 && game.heat > 0; i++) {
                // the clock moves a frame, so the panel is laid out while the countdown runs
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
                Thread.sleep(10);
            }
            // A further pause and idle let the last countdown step post its panel update before
            // the caller reads it.
            Thread.sleep(100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(getMainLooper()).idle();
    }

    private static String panelTitle(Game game) {
        return ((TextView) game.progressDialog.findViewById(R.id.title)).getText().toString();
    }

    /** Puts the ball just below a brick, moving up into it. */
    private static void aimAt(Ball ball, Brick brick) {
        // Clearing the last-hit brick keeps the same brick from being passed over when it is hit
        // again.
        ball.setLastHitBrick(null);
        ball.setXPos(brick.getXPos());
        // The ball's y is set to the brick's bottom minus 1 plus half the radius, and its vertical
        // speed is forced upward, so the next frame counts a hit.
        ball.setYPos(brick.getBottomPos() - 1 + ball.getRadius() / 2);
        ball.setDy(-Math.abs(ball.getDy()));
    }

    @Test
    public void tileFromHomeSetsUpTheLevel() {
        Home home = HomeTest.start(new Intent(app, Home.class));
        // A swipe that starts and ends at the first tile's x acts as a tap on that tile, and Home
        // starts level 1.
        HomeTest.swipe(home.rootLayout, home.levelButtons.get(0).getXPos(), home.levelButtons.get(0).getXPos(),
                home.levelButtons.get(0).getYPos());
        Game game = start(shadowOf(home).getNextStartedActivity());

        int cells = 0, unbreakable = 0;
        for (int[] row : ProgressStore.getLevelLayout(app, 1).getLayout()) {
            for (int cell : row) {
                // In the saved layout any cell above 0 is a brick and a cell of 2 is an
                // unbreakable one.
                if (cell > 0) cells++;
                if (cell == 2) unbreakable++;
            }
        }
        assertEquals(cells, game.bricks.size());
        int found = 0;
        for (Brick brick : game.bricks) {
            if (brick.isUnbreakable()) found++;
            // Every brick, the bumper and the joystick must hang directly under rootLayout.
            assertSame(game.rootLayout, brick.getParent());
        }
        assertEquals(unbreakable, found);
        assertSame(game.rootLayout, game.bumper.getParent());
        assertSame(game.rootLayout, game.joystick.getParent());
        assertEquals(View.VISIBLE, game.joystick.tapView.getVisibility());
        assertEquals("L1", ((TextView) game.findViewById(R.id.level_number)).getText().toString());
        assertEquals(1, game.activeBalls.size());
        assertTrue(game.isAiming);
    }

    @Test
    public void dragAimsAndTapLaunches() {
        Game game = start(1);
        Ball ball = ball(game);
        float base = game.joystick.getBaseX();
        touch(game, MotionEvent.ACTION_DOWN, base);
        // A drag of 100 px to the right of the joystick base must aim the ball up and to the
        // right, with the horizontal part of its direction at 0.99 of the speed, to within 0.001.
        touch(game, MotionEvent.ACTION_MOVE, base + 100);
        assertTrue(ball.getDx() > 0);
        assertTrue(ball.getDy() < 0);
        assertEquals(0.99f, ball.getDx() / ball.getDxDyMagnitude(), 0.001f);
        touch(game, MotionEvent.ACTION_UP, base + 100);
        assertTrue("a drag does not launch", game.isAiming);

        tap(game);
        assertFalse(game.isAiming);
        assertEquals(View.GONE, game.joystick.tapView.getVisibility());
    }

    @Test
    public void ballBouncesOffBumperWallsAndBricksWhichLoseLevelsAndBreak() {
        Game game = start(1);
        tap(game);
        Ball ball = ball(game);

        // The ball sits half a radius above the bumper's y and moves down, so one frame must
        // bounce it up and count one bumper hit.
        ball.setXPos(game.bumper.getXPos());
        ball.setYPos(game.bumper.getYPos() - ball.getRadius() / 2);
        ball.setDy(Math.abs(ball.getDy()));
        loop(game);
        assertTrue(ball.getDy() < 0);
        assertEquals(1, game.bumper.hitCount);

        ball.setXPos(game.screenWidth);
        ball.setYPos(game.screenHeight / 2);
        // Adding 1e-7 keeps the horizontal speed strictly positive even if it was 0, so the ball
        // is sure to be heading into the right wall.
        ball.setDx(Math.abs(ball.getDx()) + 1e-7f);
        loop(game);
        assertTrue(ball.getDx() < 0);

        Brick brick = null;
        // The last breakable brick in iteration order is the target.
        for (Brick b : game.bricks) if (!b.isUnbreakable()) brick = b;
        int bricks = game.bricks.size();
        aimAt(ball, brick);
        loop(game);
        assertTrue(ball.getDy() > 0);
        // The first hit takes the brick from level 3 to 2 and scores 25; two more hits break it
        // and remove it, bringing the total to 100.
        assertEquals(2, brick.getLevel());
        assertEquals(25, game.score);
        aimAt(ball, brick);
        loop(game);
        aimAt(ball, brick);
        loop(game);
        assertFalse(game.bricks.contains(brick));
        assertEquals(bricks - 1, game.bricks.size());
        assertEquals(100, game.score);
        assertEquals("100", game.scoreText.getText().toString());
    }

    private static void catchBonus(Game game, BonusType type) {
        // A bonus placed at the bumper's x and top edge is caught by the next frame and must leave
        // activePowerupViews.
        PowerupView bonus = new PowerupView(game, type, 10);
        bonus.setXPos(game.bumper.getXPos());
        bonus.setYPos(game.bumper.getTopPos());
        game.addAndShow(game.activePowerupViews, bonus);
        loop(game);
        assertFalse(game.activePowerupViews.contains(bonus));
    }

    @Test
    public void caughtBonusesAct() {
        Game game = start(1);
        tap(game);
        catchBonus(game, BonusType.LIFE);
        // LIFE adds one to the starting 3 lives, and the lives label follows.
        assertEquals(4, game.lives);
        assertEquals("4", game.livesText.getText().toString());

        catchBonus(game, BonusType.MULTI);
        // MULTI takes the single ball in play to 4.
        assertEquals(4, game.activeBalls.size());

        catchBonus(game, BonusType.X3);
        int before = game.score;
        Brick brick = null;
        for (Brick b : game.bricks) if (!b.isUnbreakable()) brick = b;
        game.hitBrick(brick, BrickEffect.NORMAL);
        // With X3 active, a normal hit that scores 25 on its own now adds 75.
        assertEquals(before + 75, game.score);
    }

    @Test
    public void floorBonusBouncesTheBallOffTheFloorThreeTimes() {
        Game game = start(1);
        tap(game);
        catchBonus(game, BonusType.FLOOR);
        View floor = game.findViewById(R.id.floor_line);
        assertEquals(View.VISIBLE, floor.getVisibility());
        Ball ball = ball(game);
        // Each of the three floor hits bounces the ball back up instead of costing a life; after
        // the third the floor line is hidden again.
        for (int i = 0; i < 3; i++) {
            ball.setYPos(game.screenHeight);
            ball.setDy(Math.abs(ball.getDy()));
            loop(game);
            assertTrue(ball.getDy() < 0);
        }
        assertEquals(3, game.lives);
        assertEquals(View.GONE, floor.getVisibility());
    }

    @Test
    public void clockCountsDownInPlayAndTurnsRedThenEndsTheLevel() {
        Game game = start(1);
        game.heat = 46;
        new GameTickTask(game).run();
        // A tick while the ball is still being aimed leaves the clock alone.
        assertEquals("the clock waits while aiming", 46, game.heat);

        tap(game);
        new GameTickTask(game).run();
        shadowOf(getMainLooper()).idle();
        assertEquals(45, game.heat);
        assertEquals("0:45", game.clockText.getText().toString());
        // After one tick in play the clock shows 45 seconds as 0:45, and in red.
        assertEquals(Color.RED, game.clockText.getCurrentTextColor());

        // With 1 second left, the next tick reaches 0 and ends the level with the Game Over panel.
        game.heat = 1;
        new GameTickTask(game).run();
        shadowOf(getMainLooper()).idle();
        assertEquals("Game Over!", panelTitle(game));
    }

    @Test
    public void losingTheLastBallCostsALifeAndTheLastLifeEndsTheGame() {
        Game game = start(1);
        tap(game);
        Ball ball = ball(game);
        ball.setYPos(game.screenHeight);
        ball.setDy(Math.abs(ball.getDy()));
        loop(game);
        // Losing the only ball costs one of the 3 lives and puts a new ball on the bumper, waiting
        // to be aimed.
        assertEquals(2, game.lives);
        assertEquals(1, game.activeBalls.size());
        assertNotSame(ball, ball(game));
        assertTrue("a new ball waits to be aimed", game.isAiming);

        tap(game);
        // Forcing lives to 1 makes this drop the last life, which brings up the Game Over panel.
        game.lives = 1;
        ball = ball(game);
        ball.setYPos(game.screenHeight);
        ball.setDy(Math.abs(ball.getDy()));
        loop(game);
        assertEquals(0, game.lives);
        assertTrue(game.progressDialog.isShowing());
        assertEquals("Game Over!", panelTitle(game));
    }

    @Test
    public void pauseButtonAndTapPauseAndResume() {
        Game game = start(1);
        tap(game);
        // Both the pause button and a tap during play pause the game; the panel's resume_level
        // button hides the panel and clears isPausedState.
        game.pauseButton.performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(game.progressDialog.isShowing());
        assertEquals("Paused", panelTitle(game));
        game.progressDialog.findViewById(R.id.resume_level).performClick();
        assertFalse(game.progressDialog.isShowing());
        assertFalse(game.isPausedState);

        tap(game);
        assertTrue(game.isPausedState);
        assertEquals("Paused", panelTitle(game));
    }

    @Test
    public void restartAsksFirstUnlessDontShowAgainWasTicked() {
        Game game = start(4);
        game.restartButton.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("Really restart?", panelTitle(game));
        assertNull(shadowOf(game).getNextStartedActivity());
        ((CheckBox) game.progressDialog.findViewById(R.id.dont_show_again)).setChecked(true);
        game.progressDialog.findViewById(R.id.yes).performClick();
        Intent again = shadowOf(game).getNextStartedActivity();
        assertEquals(4, again.getIntExtra("LEVEL_NUMBER", 0));

        Game second = start(again);
        second.restartButton.performClick();
        assertEquals(4, shadowOf(second).getNextStartedActivity().getIntExtra("LEVEL_NUMBER", 0));
        assertTrue(second.isFinishing());
    }

    @Test
    public void clearingTheLevelCountsTheClockIntoTheScoreAndRevealsStars() {
        Game game = start(1);
        tap(game);
        // The score is set so that breaking every breakable brick at 100 each reaches 9900; the 8
        // seconds left then add 200, 25 each, for 10100.
        game.score = 9900 - 100 * breakable(game);
        clearLevel(game, 8);
        assertEquals("Level Complete", panelTitle(game));
        assertEquals(0, game.heat);
        assertEquals(10100, game.score);
        assertEquals(10100, ProgressStore.getLevelScore(app, 1));
        // The panel shows the score with the default locale's grouping, for example 10,100.
        assertEquals(String.format("%,d", game.score),
                ((TextView) game.progressDialog.findViewById(R.id.score)).getText().toString());
        for (int star : new int[] {R.id.star_one, R.id.star_two, R.id.star_three}) {
            assertEquals(View.VISIBLE, ((ImageView) game.progressDialog.findViewById(star)).getVisibility());
        }
    }

    @Test
    public void beatingTheEarlierScoreShowsTheHighScoreBanner() {
        Game game = start(1);
        // passed on the countdown's last tick, once the end panel is laid out
        app.getSharedPreferences("scores", 0).edit().putInt("1", 100 * breakable(game) + 199).commit();
        clearLevel(game, 8);
        assertEquals("High Score", panelTitle(game));
        assertTrue(game.highScoreShown);
    }

    @Test
    public void endPanelButtonsGoWhereTheySay() {
        Game game = start(2);
        // With no time left there is no countdown; the same end panel's next, previous and restart
        // buttons start levels 3, 1 and 2 in turn.
        clearLevel(game, 0);
        int[] buttons = {R.id.next_level, R.id.previous_level, R.id.restart_level};
        int[] levels = {3, 1, 2};
        for (int i = 0; i < buttons.length; i++) {
            game.progressDialog.findViewById(buttons[i]).performClick();
            assertEquals(levels[i], shadowOf(game).getNextStartedActivity().getIntExtra("LEVEL_NUMBER", 0));
        }
        Game other = start(2);
        clearLevel(other, 0);
        // all_levels finishes the game without starting another activity, so the user goes back to
        // whatever screen started it.
        other.progressDialog.findViewById(R.id.all_levels).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(other.isFinishing());
        assertNull(shadowOf(other).getNextStartedActivity());
    }

    @Test
    public void nextLevelStaysLockedUntilThisOneIsScored() {
        Game game = start(2);
        // Ending level 2 with endLevel(0) leaves it unscored, so next_level starts nothing and
        // shows the locked toast.
        game.endLevel(0);
        shadowOf(getMainLooper()).idle();
        game.progressDialog.findViewById(R.id.next_level).performClick();
        assertNull(shadowOf(game).getNextStartedActivity());
        assertEquals("The next level is locked!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backReturnsHome() {
        Game game = start(1);
        // Back finishes the activity, sets isExiting and clears the bricks.
        game.onBackPressed();
        assertTrue(game.isFinishing());
        assertTrue(game.isExiting);
        assertTrue(game.bricks.isEmpty());
    }
}
