/*
 * Tests the campaign flow started from Home's Campaigns button, using HomeTest's helpers to start
 * Home and press buttons and GameTest's to play a level. The stage picker dialog unlocks stages
 * one at a time as ProgressStore records them complete. A stage with saved progress asks whether
 * to resume or start over. Inside a stage, losing the last life uses a continue while any remain
 * and restarts the same level; losing with none left ends the stage and resets its saved progress.
 */
package com.cyrovex.bricksbreackerhunt.activity;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import app.data.ProgressStore;
import app.game.config.CampaignStage;
import app.game.view.Ball;

import com.cyrovex.bricksbreackerhunt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The Campaigns button's stages, and a campaign's continues. */
@RunWith(RobolectricTestRunner.class)
public class CampaignTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static Dialog openStages(Home home) {
        HomeTest.press(home, HomeTest.button(home, "Campaigns"));
        // The dialog opened last is the stage picker.
        return ShadowDialog.getLatestDialog();
    }

    private static Intent click(Home home, Dialog dialog, int button) {
        dialog.findViewById(button).performClick();
        // The next started intent, or null when the click opened another dialog instead of a game.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void stagesStartAtTheirFirstLevelAndOpenInTurn() {
        Home home = HomeTest.start(new Intent(app, Home.class));
        Dialog stages = openStages(home);
        // In a fresh state only stage 1 is open; later stages and the marathon stay disabled.
        assertFalse(stages.findViewById(R.id.stage_2).isEnabled());
        assertFalse(stages.findViewById(R.id.marathon).isEnabled());
        Intent game = click(home, stages, R.id.stage_1);
        assertEquals(1, game.getIntExtra("LEVEL_NUMBER", 0));
        assertEquals(CampaignStage.STAGE_1.infoKey, game.getStringExtra("CAMPAIGN_DATA_MANAGER_NAME"));

        // Completing stage 1 opens stage 2 only, and stage 2 starts at level 26.
        ProgressStore.markStageComplete(app, CampaignStage.STAGE_1);
        stages = openStages(home);
        assertTrue(stages.findViewById(R.id.stage_2).isEnabled());
        assertFalse(stages.findViewById(R.id.stage_3).isEnabled());
        assertEquals(26, click(home, stages, R.id.stage_2).getIntExtra("LEVEL_NUMBER", 0));
    }

    @Test
    public void stageInProgressOffersResumeOrStartOver() {
        // commit writes at once, so the Home started next sees stage 1 as in progress.
        app.getSharedPreferences(CampaignStage.STAGE_1.infoKey, 0).edit().putInt("current_level", 5)
                .putInt("current_score", 4000).commit();
        Home home = HomeTest.start(new Intent(app, Home.class));
        // This click opens the in-progress dialog, so the intent it returns is null and is
        // ignored.
        click(home, openStages(home), R.id.stage_1);
        Dialog inProgress = ShadowDialog.getLatestDialog();
        assertEquals("Stage 1 in progress!", ((TextView) inProgress.findViewById(R.id.title)).getText().toString());
        assertEquals(5, click(home, inProgress, R.id.resume).getIntExtra("LEVEL_NUMBER", 0));

        click(home, openStages(home), R.id.stage_1);
        // Starting over begins the stage at level 1 and sets its saved score back to 0.
        assertEquals(1, click(home, ShadowDialog.getLatestDialog(), R.id.start_over).getIntExtra("LEVEL_NUMBER", 0));
        assertEquals(0, ProgressStore.getCurrentScore(app, CampaignStage.STAGE_1));
    }

    /**
     * A tap launches the ball; with lives forced to 1, putting the ball at the screen's bottom
     * edge moving down makes the next frame lose the last life.
     */
    private static void loseLastBall(Game game) {
        GameTest.tap(game);
        game.lives = 1;
        Ball ball = GameTest.ball(game);
        ball.setYPos(game.screenHeight);
        ball.setDy(Math.abs(ball.getDy()));
        GameTest.loop(game);
    }

    @Test
    public void losingAllLivesOffersAContinueWhileAnyRemain() {
        CampaignStage stage = CampaignStage.STAGE_1;
        ProgressStore.resetStageProgress(app, stage);
        // The stage starts with exactly one continue, so the first loss offers it and the second
        // finds none.
        app.getSharedPreferences(stage.infoKey, 0).edit().putInt("current_continues", 1).commit();
        Intent intent = new Intent(app, Game.class).putExtra("LEVEL_NUMBER", 3)
                .putExtra("CAMPAIGN_DATA_MANAGER_NAME", stage.infoKey);
        Game game = GameTest.start(intent);
        loseLastBall(game);
        TextView question = game.progressDialog.findViewById(R.id.title);
        assertTrue(question.getText().toString().contains("You have 1 continue left"));
        // Taking the continue restarts the same level, 3, rather than the stage's first level.
        game.progressDialog.findViewById(R.id.yes).performClick();
        Intent again = shadowOf(game).getNextStartedActivity();
        assertEquals(3, again.getIntExtra("LEVEL_NUMBER", 0));

        Game second = GameTest.start(again);
        // A continue gives the restarted level a full 3 lives.
        assertEquals(3, second.lives);
        loseLastBall(second);
        assertEquals("Stage 1 Lost!", ((TextView) second.progressDialog.findViewById(R.id.title)).getText().toString());
        // The lost stage starts afresh.
        SharedPreferences saved = app.getSharedPreferences(stage.infoKey, 0);
        // A lost stage writes fresh progress: first level, score 0, and 3 lives and 3 continues.
        assertEquals(stage.firstLevel, saved.getInt("current_level", 0));
        assertEquals(0, ProgressStore.getCurrentScore(app, stage));
        assertEquals(3, saved.getInt("current_lives", 0));
        assertEquals(3, saved.getInt("current_continues", 0));
    }
}
