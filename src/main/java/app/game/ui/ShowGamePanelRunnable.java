/*
 * Prepares the game's shared progress dialog as the game panel and fills in its sound toggle and
 * experience display.
 */
package app.game.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.WindowManager;
import android.widget.ToggleButton;

import com.cyrovex.bricksbreackerhunt.R;
import com.cyrovex.bricksbreackerhunt.activity.Game;

/**
 * Shows the game panel dialog, with the experience bar drawn from the points held before the level.
 */
public class ShowGamePanelRunnable implements Runnable {
    public final Game game;
    public final long previousExp;

    public ShowGamePanelRunnable(Game game, long previousExp) {
        this.game = game;
        this.previousExp = previousExp;
    }

    @Override
    public void run() {
        this.game.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.game.progressDialog.show();
        // The content view is set after show(), so the views looked up below come from the game
        // panel layout.
        this.game.progressDialog.setContentView(R.layout.game_panel_dialog);
        // The game behind is not dimmed.
        this.game.progressDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // As non-cancelable, the panel is not closed by the back button or by a tap outside it.
        this.game.progressDialog.setCancelable(false);
        ToggleButton toggleButton = this.game.progressDialog.findViewById(R.id.sfx);
        // The toggle is checked before its listener is attached, so setting the initial state does
        // not write the preference again.
        toggleButton.setChecked(this.game.soundEnabled);
        toggleButton.setOnCheckedChangeListener(new SoundEffectsToggleListener(this));
        this.game.updateExperienceDialog(this.game.progressDialog, this.previousExp);
    }
}
