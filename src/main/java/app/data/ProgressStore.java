package app.data;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import app.game.config.BrickTheme;
import app.game.config.CampaignStage;
import app.game.config.PlayerRank;
import app.model.ScoreRecord;
import app.model.StageResult;

import com.cyrovex.bricksbreackerhunt.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * The game's saved progress (SharedPreferences) and its level data (assets/levels.txt).
 */
public class ProgressStore {
    /**
     * The levels by number; level 0 is Home's board.
     */
    public static List<StageResult> levels;

    /**
     * Reads assets/levels.txt: one grid a level, in level order, grids parted by blank lines, one
     * line of digits a row (0 empty, 1 brick, 2 unbreakable); lines starting with # are comments.
     */
    public static void loadLevelData(Context context) {
        // Grids build in a local list and are published only at the end, so a read failure leaves
        // levels unchanged.
        List<StageResult> loaded = new ArrayList<StageResult>();
        List<int[]> rows = new ArrayList<int[]>();
        // A missing or unreadable file surfaces as an unchecked exception rather than an empty
        // level list.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("levels.txt")))) {
            String line;
            do {
                line = reader.readLine();
                // The end of the file closes the last grid as a blank line does.
                String text = line == null ? "" : line.trim();
                // A comment line is skipped without closing the grid, so a comment inside a grid
                // does not split it.
                if (text.startsWith("#")) {
                    continue;
                }
                if (!text.isEmpty()) {
                    int[] row = new int[text.length()];
                    for (int i = 0; i < row.length; i++) {
                        // Each character becomes its digit value; a non-digit is stored as its
                        // offset from '0', for example 'a' gives 49. Rows keep their own length,
                        // so a grid may be ragged.
                        row[i] = text.charAt(i) - '0';
                    }
                    rows.add(row);
                } else if (!rows.isEmpty()) {
                    // The level number is the grid's index, so file order fixes the numbering;
                    // extra blank lines add nothing because rows is then empty.
                    loaded.add(new StageResult(loaded.size(), rows.toArray(new int[0][]), 0, 0, false));
                    rows.clear();
                }
            } while (line != null);
        } catch (IOException e) {
            throw new RuntimeException("Could not read levels.txt", e);
        }
        levels = loaded;
    }

    public static List<StageResult> getLevels(Context context) {
        // Loaded on first use and then kept for the life of the process.
        if (levels == null) {
            loadLevelData(context);
        }
        return levels;
    }

    public static StageResult getLevelLayout(Context context, int level) {
        // Throws IndexOutOfBoundsException for a level outside 0 to size - 1.
        return getLevels(context).get(level);
    }

    /**
     * A new list each call: every level with its best score, its stars and, from 12,500 up, blue
     * stars.
     */
    public static List<StageResult> getStageResults(Context context) {
        List<StageResult> results = new ArrayList<StageResult>();
        for (StageResult level : getLevels(context)) {
            int best = getLevelScore(context, level.level);
            // Example: 8,000 gives 2 stars, 12,500 gives 3 plus a blue star, and a never-played
            // level (0) gives none.
            int stars = best >= 10000 ? 3 : best >= 7500 ? 2 : best > 0 ? 1 : 0;
            results.add(new StageResult(level.level, level.layout, best, stars, best >= 12500));
        }
        return results;
    }

    public static int getLevelScore(Context context, int level) {
        // Scores are keyed by the level number as text, for example level 7 under "7"; unplayed
        // levels read 0.
        return context.getSharedPreferences("scores", 0).getInt(String.valueOf(level), 0);
    }

    public static int getHighScore(Context context, CampaignStage stage) {
        return context.getSharedPreferences(stage.infoKey, 0).getInt("high_score", 0);
    }

    public static int getCurrentScore(Context context, CampaignStage stage) {
        return context.getSharedPreferences(stage.infoKey, 0).getInt("current_score", 0);
    }

    /**
     * Starts the stage afresh at its first level.
     */
    public static void resetStageProgress(Context context, CampaignStage stage) {
        // commit writes synchronously, so the reset is saved before the stage restarts; lives and
        // continues start again at 3.
        context.getSharedPreferences(stage.infoKey, 0).edit()
                .putInt("current_level", stage.firstLevel)
                .putInt("current_score", 0)
                .putInt("current_lives", 3)
                .putInt("current_continues", 3)
                .putInt("current_stars", 0)
                .commit();
    }

    public static void markStageComplete(Context context, CampaignStage stage) {
        context.getSharedPreferences(stage.infoKey, 0).edit().putBoolean("completed", true).commit();
    }

    /**
     * True once the stage is complete, which opens the stage after it.
     */
    public static boolean isCompleted(Context context, CampaignStage stage) {
        return context.getSharedPreferences(stage.infoKey, 0).getBoolean("completed", false);
    }

    public static long getExpPoints(Context context) {
        return context.getSharedPreferences("experience", 0).getLong("exp_points", 0);
    }

    /**
     * The rank after a level: experience grows by score / 100; the rank is the one whose span
     * (previous threshold up to its own) holds it, or the last rank past all thresholds.
     */
    public static ScoreRecord getRankInfo(long previousExp, int score) {
        // Integer division drops the remainder, so a score of 5,050 adds 50 and anything under 100
        // adds nothing. The result is not saved here.
        long experience = previousExp + score / 100;
        PlayerRank[] ranks = PlayerRank.values();
        // Kept when experience reaches every threshold.
        PlayerRank rank = ranks[ranks.length - 1];
        for (PlayerRank r : ranks) {
            // The thresholds must rise in enum order; the first one above the experience picks the
            // rank.
            if (experience < r.getRequiredScore()) {
                rank = r;
                break;
            }
        }
        long from = rank.getPreviousRequiredScore();
        long to = rank.getRequiredScore();
        // Example: 200 in a span of 100 to 300 gives 50. Past the last threshold, with rising
        // thresholds, progress is 100 or more.
        int progress = (int) ((experience - from) * 100 / (to - from));
        return new ScoreRecord(rank.getRankNumber(), rank.name(), experience, to, progress);
    }

    /**
     * Cyan from 12,500, gold from 10,000, silver from 7,500, bronze above 0, else white.
     */
    public static int getScoreColor(int score) {
        // The thresholds match the stars and blue star in getStageResults, so colour and stars
        // agree.
        if (score >= 12500) {
            return Color.CYAN;
        } else if (score >= 10000) {
            return Color.rgb(255, 215, 0);
        } else if (score >= 7500) {
            return Color.rgb(192, 192, 192);
        } else if (score > 0) {
            return Color.rgb(205, 127, 50);
        }
        return Color.WHITE;
    }

    /**
     * The theme Game saved by display name, CLASSIC when none.
     */
    public static BrickTheme getBrickTheme(Context context) {
        // Matched on displayName, so changing a theme's display name drops a saved choice back to
        // CLASSIC; a missing name gives CLASSIC too.
        String name = context.getSharedPreferences("brick_theme", 0).getString("brick_theme", null);
        for (BrickTheme theme : BrickTheme.values()) {
            if (theme.displayName.equals(name)) {
                return theme;
            }
        }
        return BrickTheme.CLASSIC;
    }

    public static void incrementStat(Context context, String key) {
        SharedPreferences stats = context.getSharedPreferences("stats", 0);
        // A missing key counts from 0, so the first call stores 1.
        stats.edit().putInt(key, stats.getInt(key, 0) + 1).commit();
    }

    public static int getStat(Context context, String key) {
        return context.getSharedPreferences("stats", 0).getInt(key, 0);
    }

    /**
     * Home selects this level when it next lays out its tiles.
     */
    public static void setLastPlayedLevel(Context context, int level) {
        context.getSharedPreferences("home_info", 0).edit().putInt("selected_level", level).commit();
    }

    public static int getVersionCode(Context context) {
        try {
            // Returns 0 when the package lookup fails.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            logError("ProgressStore", e);
            return 0;
        }
    }

    /**
     * Asks for a rating; the rate button opens the store page.
     */
    public static void showRatingsPopup(final Context context) {
        new AlertDialog.Builder(context)
                .setIcon(R.mipmap.ic_launcher)
                .setTitle("Enjoying the game?")
                .setMessage("Please take a moment to rate it. Thanks for your support!")
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Needs an Activity context, since the dialog is shown on it and the store
                        // page is started from it.
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                                "http://play.google.com/store/apps/details?id=" + context.getPackageName())));
                    }
                })
                .setNegativeButton("Later", null)
                .show();
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Clears what the game saved: scores, experience, stats, the stages, Home's info and the theme.
     */
    public static void resetProgress(Context context) {
        // Every stage's file is added below, so a stage added to CampaignStage is cleared as well.
        List<String> files = new ArrayList<String>();
        files.add("scores");
        files.add("experience");
        files.add("stats");
        files.add("home_info");
        files.add("brick_theme");
        for (CampaignStage stage : CampaignStage.values()) {
            files.add(stage.infoKey);
        }
        for (String file : files) {
            // clear removes every entry, so later reads get their defaults.
            context.getSharedPreferences(file, 0).edit().clear().commit();
        }
    }

    public static void logError(String tag, Throwable throwable) {
        Log.e(tag, "Error", throwable);
    }

    public static void checkArgument(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }
}
