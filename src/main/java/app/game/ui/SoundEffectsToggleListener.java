package app.game.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

/**
 * Saves the sound effects toggle.
 */
public class SoundEffectsToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final ShowGamePanelRunnable owner;

    public SoundEffectsToggleListener(ShowGamePanelRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Writes the game field first, then stores that same value.
        owner.game.soundEnabled = isChecked;
        Context context = owner.game.context;
        boolean soundEnabled = owner.game.soundEnabled;
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean("sound_effects_enabled", soundEnabled);
        // commit writes at once on this thread, unlike apply.
        editor.commit();
    }
}
