/*
 * Clears saved progress through ProgressStore.resetProgress when its preference is tapped, with no
 * confirmation step in this listener, and reports the click as handled.
 */
package app.game.ui;

import android.preference.Preference;

import app.data.ProgressStore;
import com.cyrovex.bricksbreackerhunt.activity.Options;

public class OptionPreferenceClickListener implements Preference.OnPreferenceClickListener {
    public final Options options;

    public OptionPreferenceClickListener(Options options) {
        this.options = options;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        ProgressStore.resetProgress(options.context);
        return true;
    }
}
