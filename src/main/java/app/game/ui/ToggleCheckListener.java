/*
 * Checkbox listener that copies the checked state into the game's scoresDisabled flag, so checking
 * sets it true and unchecking sets it false.
 */
package app.game.ui;

import android.widget.CompoundButton;

import com.cyrovex.bricksbreackerhunt.activity.Game;

public class ToggleCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final Game game;

    public ToggleCheckListener(Game game) {
        this.game = game;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.game.scoresDisabled = isChecked;
    }

}
