/*
 * Handles the end of a level. It bumps a ratings-popup counter, stops the game, retitles the
 * shared progress dialog, and writes progress to shared preferences. The level total is the game
 * score plus 25 per heat point. In a campaign, each level adds to the stage's running score and
 * stars, and the last level checks them against the stage highs and marks the stage complete.
 * Unless this is a campaign's last level, it then starts a ScoreCountdownTask on the given timer.
 * That task moves the leftover heat into the shown score.
 */
package app.game.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.data.ProgressStore;

import com.cyrovex.bricksbreackerhunt.R;
import com.cyrovex.bricksbreackerhunt.activity.Game;

import java.util.Timer;

public class LevelCompleteHandler implements Runnable
{
    public final Game game;
    public final Timer timer;
    public final long previousExp;
    
    public LevelCompleteHandler(final Game game, final Timer timer, final long previousExp) {
        this.game = game;
        this.timer = timer;
        this.previousExp = previousExp;
    }
    
    @SuppressLint("WrongConstant")
    @Override
    public void run() {
        final SharedPreferences homeInfo = this.game.context.getSharedPreferences("home_info", Context.MODE_PRIVATE);
        final SharedPreferences.Editor homeInfoEditor = homeInfo.edit();
        final int popupCount = homeInfo.getInt("show_user_ratings_popup_count", 0);
        homeInfoEditor.putInt("show_user_ratings_popup_count", popupCount + 1);
        homeInfoEditor.commit();
        // The counter rises on every completed level, but the flag is set only when the new count
        // is exactly 3; later levels do not set it again.
        if (popupCount + 1 == 3) {
            homeInfoEditor.putBoolean("show_user_ratings_popup", true);
            homeInfoEditor.commit();
        }
        // The game is stopped before the dialog is edited, so play does not continue behind it.
        this.game.stopGame();
        final TextView textView = (TextView)this.game.progressDialog.findViewById(R.id.title);
        textView.setText(Html.fromHtml("<u>Level Complete</u>"));
        ((Button)this.game.progressDialog.findViewById(R.id.resume_level)).setVisibility(View.GONE);
        ((LinearLayout)this.game.progressDialog.findViewById(R.id.yes_no)).setVisibility(View.GONE);
        // Example: score 8000 with heat 10 gives 8250. The countdown later moves 25 per heat point
        // into game.score, so the shown score ends at this same total.
        final int totalScore = this.game.score + this.game.heat * 25;
        final int starsForScore = this.game.starsForScore(totalScore);
        if (Game.hasCampaign) {
            ((Button)this.game.progressDialog.findViewById(R.id.previous_level)).setVisibility(View.GONE);
            ((Button)this.game.progressDialog.findViewById(R.id.next_level)).setVisibility(View.GONE);
            // Last level of the stage: the stage totals are final here, so they are checked
            // against the stored highs.
            if (Game.levelNumber == Game.campaignStage.lastLevel) {
                // The stage's saved running score from earlier levels plus this level; for example
                // 40000 + 8250 = 48250.
                final int stageScore = ProgressStore.getCurrentScore(this.game.context, Game.campaignStage) + totalScore;
                final Context context = this.game.context;
                final int stageStars = context.getSharedPreferences(Game.campaignStage.infoKey, Context.MODE_PRIVATE).getInt("current_stars", 0) + starsForScore;
                final SharedPreferences stagePrefs = context.getSharedPreferences(Game.campaignStage.infoKey, Context.MODE_PRIVATE);
                // The high score is only ever raised, never lowered.
                if (stageScore > ProgressStore.getHighScore(context, Game.campaignStage)) {
                    final SharedPreferences.Editor highScoreEditor = stagePrefs.edit();
                    highScoreEditor.putInt("high_score", stageScore);
                    highScoreEditor.commit();
                }
                if (stageStars > context.getSharedPreferences(Game.campaignStage.infoKey, Context.MODE_PRIVATE).getInt("high_stars", 0)) {
                    final SharedPreferences.Editor highStarsEditor = stagePrefs.edit();
                    highStarsEditor.putInt("high_stars", stageStars);
                    highStarsEditor.commit();
                }
                // The stage is marked complete only after both highs are saved.
                ProgressStore.markStageComplete(this.game.context, Game.campaignStage);
                textView.setText(Html.fromHtml("<u>" + Game.campaignStage.toString() + " Complete!</u>"));
                ((TextView)this.game.progressDialog.findViewById(R.id.score)).setText(String.format("%,d", stageScore));
                ((RelativeLayout)this.game.progressDialog.findViewById(R.id.stars)).setVisibility(View.GONE);
                ((Button)this.game.progressDialog.findViewById(R.id.restart_level)).setVisibility(View.GONE);
            }
            else {
                ((Button)this.game.progressDialog.findViewById(R.id.restart_level)).setText("Continue");
                // Not the last level: current level, running score, lives and stars are each saved
                // with their own editor and commit, so the stage can resume at the next level.
                final int nextLevel = Game.levelNumber + 1;
                final SharedPreferences.Editor levelEditor = this.game.context.getSharedPreferences(Game.campaignStage.infoKey, Context.MODE_PRIVATE).edit();
                levelEditor.putInt("current_level", nextLevel);
                levelEditor.commit();
                final int newScore = ProgressStore.getCurrentScore(this.game.context, Game.campaignStage) + totalScore;
                final SharedPreferences.Editor scoreEditor = this.game.context.getSharedPreferences(Game.campaignStage.infoKey, Context.MODE_PRIVATE).edit();
                scoreEditor.putInt("current_score", newScore);
                scoreEditor.commit();
                final SharedPreferences.Editor livesEditor = this.game.context.getSharedPreferences(Game.campaignStage.infoKey, Context.MODE_PRIVATE).edit();
                livesEditor.putInt("current_lives", this.game.lives);
                livesEditor.commit();
                final SharedPreferences.Editor starsEditor = this.game.context.getSharedPreferences(Game.campaignStage.infoKey, Context.MODE_PRIVATE).edit();
                // The stored star count is read first and this level's stars are added, so stars
                // add up across the stage.
                final int newStars = this.game.context.getSharedPreferences(Game.campaignStage.infoKey, Context.MODE_PRIVATE).getInt("current_stars", 0) + starsForScore;
                starsEditor.putInt("current_stars", newStars);
                starsEditor.commit();
            }
        }
        // Read before the new score may be written below, so it is the earlier best; the countdown
        // uses it as the high-score threshold.
        final int previousScore = ProgressStore.getLevelScore(this.game.context, Game.levelNumber);
        // With scores disabled, no level score, experience or onLevelScored call is made.
        if (!this.game.scoresDisabled) {
            if (totalScore > previousScore) {
                final SharedPreferences.Editor scoresEditor = this.game.context.getSharedPreferences("scores", Context.MODE_PRIVATE).edit();
                scoresEditor.putInt(String.valueOf(Game.levelNumber), totalScore);
                scoresEditor.commit();
            }
            // Integer division: 8250 / 100 gives 82 experience, and totals under 100 give 0.
            final long expGained = totalScore / 100;
            final SharedPreferences.Editor expEditor = this.game.context.getSharedPreferences("experience", Context.MODE_PRIVATE).edit();
            expEditor.putLong("exp_points", ProgressStore.getExpPoints(this.game.context) + expGained);
            expEditor.commit();
            this.game.onLevelScored(totalScore);
        }
        // Skipped on a campaign's last level, where the dialog already shows the stage total and
        // hides the stars.
        if (!Game.hasCampaign || Game.levelNumber != Game.campaignStage.lastLevel) {
            final TextView scoreView = (TextView)this.game.progressDialog.findViewById(R.id.score);
            final ImageView starOne = (ImageView)this.game.progressDialog.findViewById(R.id.star_one);
            final ImageView starTwo = (ImageView)this.game.progressDialog.findViewById(R.id.star_two);
            final ImageView starThree = (ImageView)this.game.progressDialog.findViewById(R.id.star_three);
            final TextView titleView = (TextView)this.game.progressDialog.findViewById(R.id.title);
            // Starts at once and ticks every 25 ms; the task cancels this timer itself when heat
            // runs out.
            this.timer.scheduleAtFixedRate(new ScoreCountdownTask(this, this.previousExp, starOne, starTwo, starThree, scoreView, previousScore, titleView, this.timer), 0L, 25L);
        }
    }
}
