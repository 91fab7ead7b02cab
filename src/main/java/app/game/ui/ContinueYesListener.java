/*
 * Accepts a continue: in the campaign stage's private preferences file it lowers current_continues
 * by one and resets current_lives to 3, then restarts the current level.
 */
package app.game.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.cyrovex.bricksbreackerhunt.activity.Game;

/**
 * Spends one continue and refills the lives before restarting the level.
 */
public class ContinueYesListener implements View.OnClickListener {

    public final ContinueDialog dialog;

    public ContinueYesListener(ContinueDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences stagePrefs = dialog.game.context.getSharedPreferences(Game.campaignStage.infoKey, Context.MODE_PRIVATE);
        // A missing current_continues key reads as 3, so the first yes stores 2.
        int continueCount = dialog.game.context.getSharedPreferences(Game.campaignStage.infoKey, Context.MODE_PRIVATE).getInt("current_continues", 3);
        SharedPreferences.Editor prefsEditor = stagePrefs.edit();
        prefsEditor.putInt("current_continues", continueCount - 1);
        // commit writes synchronously, so the new count is saved before the lives are reset and
        // the level restarts.
        prefsEditor.commit();

        // A separate editor on the same file; the lives reset is committed on its own, after the
        // continues write.
        SharedPreferences.Editor prefsEditorLives = dialog.game.context.getSharedPreferences(Game.campaignStage.infoKey, Context.MODE_PRIVATE).edit();
        prefsEditorLives.putInt("current_lives", 3);
        prefsEditorLives.commit();

        dialog.game.restartLevel(Game.levelNumber);
    }
}
