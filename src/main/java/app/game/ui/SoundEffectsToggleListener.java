/*
 * Applies a sound toggle change to the game at once and saves it under sound_effects_enabled in
 * the default shared preferences, so the choice persists.
 */
package app.game.ui;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

public class SoundEffectsToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final ShowGamePanelRunnable owner;

    public SoundEffectsToggleListener(ShowGamePanelRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        owner.game.soundEnabled = isChecked;
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(owner.game.context).edit();
        editor.putBoolean("sound_effects_enabled", owner.game.soundEnabled);
        // commit() writes the change synchronously on the calling thread.
        editor.commit();
    }
}
