/*
 * Plays Game's level end under Robolectric and checks what a campaign saves and what the end panel
 * shows. One helper starts Game on a level and stage key, then stops its clock. Another sets the
 * score, zeroes heat and ends the level. Each drains the main looper so posted work runs before
 * the assertions. The first test carries stage 1 from level 1 to level 25, whose completion marks
 * the stage complete. The second seeds experience and reads the rank line and bar.
 */
package app.data;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.game.config.CampaignStage;

import com.cyrovex.bricksbreackerhunt.R;
import com.cyrovex.bricksbreackerhunt.activity.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Campaign progress and experience as Game's end panels save and show them. */
@RunWith(RobolectricTestRunner.class)
public class CampaignProgressTest {
    /**
     * These are the values endLevel takes for a paused end and a completed end.
     */
    private static final int PAUSED = 0, COMPLETE = 2;
    private final Context context = RuntimeEnvironment.getApplication();

    /** Starts Game on a level and stops its clock, so the test sets score and lives. */
    private Game start(int level, CampaignStage stage) {
        Intent intent = new Intent(context, Game.class).putExtra("LEVEL_NUMBER", level)
                .putExtra("CAMPAIGN_DATA_MANAGER_NAME", stage.infoKey);
        Game game = Robolectric.buildActivity(Game.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        game.stopGame();
        return game;
    }

    private void end(Game game, int score, int how) {
        game.score = score;
        // Heat is set to 0 along with the score, so each end starts from known values.
        game.heat = 0;
        game.endLevel(how);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void campaignCarriesProgressAndItsLastLevelOpensTheNextStage() {
        CampaignStage stage1 = CampaignStage.STAGE_1;
        SharedPreferences saved = context.getSharedPreferences(stage1.infoKey, 0);
        // Resetting first puts stage 1 at its first level with 3 lives and score 0, whatever an
        // earlier run saved.
        ProgressStore.resetStageProgress(context, stage1);
        Game first = start(1, stage1);
        first.lives = 2;
        // Scoring 8000 on level 1 with 2 lives left moves the stage to level 2 and carries 8000 as
        // its current score. It also earns 2 stars, since 8000 is at least 7500 but under 10000.
        end(first, 8000, COMPLETE);
        assertEquals(2, saved.getInt("current_level", 0));
        assertEquals(8000, ProgressStore.getCurrentScore(context, stage1));
        assertEquals(2, saved.getInt("current_stars", 0));

        Game last = start(25, stage1);
        // A new Game on the same stage takes up the saved lives and score, and the score is shown
        // with a thousands separator.
        assertEquals(2, last.lives);
        assertEquals("8,000", last.scoreText.getText().toString());
        assertFalse(ProgressStore.isCompleted(context, stage1));
        end(last, 10000, COMPLETE);
        // The high score is the run's total, 8000 + 10000 = 18000. The high stars add 2 for the
        // 8000 and 3 for the 10000, making 5.
        assertEquals(18000, ProgressStore.getHighScore(context, stage1));
        assertEquals(5, saved.getInt("high_stars", 0));
        assertTrue(ProgressStore.isCompleted(context, stage1));
    }

    @Test
    public void endPanelShowsRankLineAndBarFromExperience() {
        context.getSharedPreferences("experience", 0).edit().putLong("exp_points", 150).commit();
        Game game = start(1, CampaignStage.NO_CAMPAIGN);
        end(game, 5000, PAUSED);
        // 150 + 5000 / 100 = 200: Bright (rank 2) spans 100 to 300, so half way.
        TextView line = game.progressDialog.findViewById(R.id.experience_title);
        assertEquals("R2: Bright (200/300)", line.getText().toString());
        // The bar shows the percent of the rank's span, (200 - 100) * 100 / (300 - 100) = 50, as
        // getRankInfo computes it.
        assertEquals(50, ((ProgressBar) game.progressDialog.findViewById(R.id.exp_bar)).getProgress());
    }
}
