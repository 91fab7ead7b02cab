/*
 * Checks the level file, Home's tiles, both Scores tabs and the Options reset. Each test seeds
 * values straight into the named SharedPreferences files that ProgressStore reads. It then builds
 * the screen under Robolectric and reads its views or adapters.
 */
package app.data;

import android.content.Context;
import android.preference.Preference;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import app.game.config.CampaignStage;
import app.game.view.LevelButton;
import app.model.CampaignItem;
import app.model.StageResult;

import com.cyrovex.bricksbreackerhunt.R;
import com.cyrovex.bricksbreackerhunt.activity.CampaignScoresTab;
import com.cyrovex.bricksbreackerhunt.activity.Home;
import com.cyrovex.bricksbreackerhunt.activity.Options;
import com.cyrovex.bricksbreackerhunt.activity.ScoresTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Saved progress and level data as Home, the Scores tabs and Options show and clear them. */
@RunWith(RobolectricTestRunner.class)
public class ProgressStoreTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private void saveScore(int level, int score) {
        // The key is the level number as text, as getLevelScore reads it.
        context.getSharedPreferences("scores", 0).edit().putInt(String.valueOf(level), score).commit();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void levelDataHoldsHomeBoardAndHundredPlayableLevels() {
        List<StageResult> levels = ProgressStore.getLevels(context);
        // There are 101 grids: level 0 is Home's board, followed by levels 1 to 100.
        assertEquals(101, levels.size());
        int[][] board = levels.get(0).layout;
        // Home's board opens with a full row of five bricks above an empty row and runs to at
        // least 20 rows.
        assertArrayEquals(new int[]{1, 1, 1, 1, 1}, board[0]);
        assertArrayEquals(new int[]{0, 0, 0, 0, 0}, board[1]);
        assertTrue(board.length >= 20);
        for (int n = 1; n <= 100; n++) {
            // Every playable level must be at most seven columns wide and hold at least one
            // breakable cell (1), so a level made only of unbreakable cells fails.
            int[][] grid = ProgressStore.getLevelLayout(context, n).getLayout();
            boolean breakable = false;
            for (int[] row : grid) {
                assertTrue("level " + n, row.length <= 7);
                for (int cell : row) breakable |= cell == 1;
            }
            assertTrue("level " + n, breakable);
        }
    }

    @Test
    public void homeTilesShowSavedStarsAndUnlockInTurn() {
        saveScore(1, 12500);
        saveScore(2, 8000);
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        shadowOf(getMainLooper()).idle();
        List<LevelButton> tiles = home.levelButtons;
        // There is one tile per playable level, so index i is level i + 1.
        assertEquals(100, tiles.size());
        // Level 1's 12500 earns the blue star, level 2's 8000 earns two stars, and level 3, with
        // no score, earns none.
        assertSame(LevelButton.blueStarBitmap, tiles.get(0).starBitmap);
        assertSame(LevelButton.twoStarBitmap, tiles.get(1).starBitmap);
        assertSame(LevelButton.zeroStarBitmap, tiles.get(2).starBitmap);
        // Levels 2 and 3 are open and level 4 is not, since levels 1 and 2 have scores and level 3
        // has none.
        assertTrue(tiles.get(1).isUnlocked());
        assertTrue(tiles.get(2).isUnlocked());
        assertFalse(tiles.get(3).isUnlocked());
        assertFalse(tiles.get(99).isUnlocked());
    }

    @Test
    public void levelsTabListsHundredLevelsWithTotals() {
        saveScore(1, 12500);
        saveScore(3, 7600);
        ScoresTab tab = Robolectric.buildActivity(ScoresTab.class).setup().get();
        ListView list = tab.findViewById(R.id.scores_list);
        assertEquals(100, list.getAdapter().getCount());
        // Two of the 100 levels have scores. The total is 12500 + 7600 = 20,100, and the stars are
        // 3 for 12500 plus 2 for 7600, giving 5 of 300.
        assertEquals("2/100", text(tab, R.id.total_levels));
        assertEquals("20,100", text(tab, R.id.total_score));
        assertEquals("5/300", text(tab, R.id.total_stars));
        View first = list.getAdapter().getView(0, null, list);
        // Row 0 is level 1, whose 12500 takes getScoreColor's cyan.
        assertEquals(android.graphics.Color.CYAN, ((TextView) first.findViewById(R.id.score)).getCurrentTextColor());
    }

    @Test
    public void campaignsTabShowsStagesWithHighScoresAndStars() {
        context.getSharedPreferences(CampaignStage.STAGE_2.infoKey, 0).edit()
                .putInt("high_score", 40000).putInt("high_stars", 60).commit();
        CampaignScoresTab tab = Robolectric.buildActivity(CampaignScoresTab.class).setup().get();
        Adapter items = ((ListView) tab.findViewById(R.id.campaign_scores_list)).getAdapter();
        // There are five entries, with stage 2 at index 1 and Marathon last. A stage with nothing
        // saved, such as the first, shows score 0.
        assertEquals(5, items.getCount());
        CampaignItem stage2 = (CampaignItem) items.getItem(1);
        assertEquals("Stage 2", stage2.stageName);
        assertEquals(40000, stage2.score);
        assertEquals(60, stage2.stars);
        assertEquals(0, ((CampaignItem) items.getItem(0)).score);
        assertEquals("Marathon", ((CampaignItem) items.getItem(4)).stageName);
    }

    @Test
    public void optionsResetClearsProgress() {
        saveScore(1, 9000);
        context.getSharedPreferences("experience", 0).edit().putLong("exp_points", 500).commit();
        ProgressStore.markStageComplete(context, CampaignStage.STAGE_1);
        ProgressStore.setLastPlayedLevel(context, 7);
        ProgressStore.incrementStat(context, "levels_played");
        Options options = Robolectric.buildActivity(Options.class).setup().get();
        // The reset is wired to the preference keyed "rate". Its listener is called directly and
        // must report the click as handled.
        Preference reset = options.findPreference("rate");
        assertTrue(reset.getOnPreferenceClickListener().onPreferenceClick(reset));
        assertEquals(0, ProgressStore.getLevelScore(context, 1));
        assertEquals(0, ProgressStore.getExpPoints(context));
        assertFalse(ProgressStore.isCompleted(context, CampaignStage.STAGE_1));
        assertEquals(0, ProgressStore.getStat(context, "levels_played"));
        // After the reset every seeded value reads back at its default, and Home's selected level
        // is removed rather than set to 0.
        assertFalse(context.getSharedPreferences("home_info", 0).contains("selected_level"));
    }
}
