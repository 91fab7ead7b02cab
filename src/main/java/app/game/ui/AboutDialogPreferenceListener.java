/*
 * Preference click listener that shows a simple about dialog with a title, a message, an OK button
 * and the app icon. The dialog is built on the Options screen's context.
 */
package app.game.ui;

import android.app.AlertDialog;
import android.preference.Preference;

import com.cyrovex.bricksbreackerhunt.R;
import com.cyrovex.bricksbreackerhunt.activity.Options;

public class AboutDialogPreferenceListener implements Preference.OnPreferenceClickListener {
    public final Options settings;

    public AboutDialogPreferenceListener(Options settings) {
        this.settings = settings;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        String title = "Bricks Breaker Hunt";
        String message = "Developed by Example Games";
        new AlertDialog.Builder(this.settings.context).setTitle(title).setMessage(message).setNeutralButton("OK", null).setIcon(R.mipmap.ic_launcher).show();
        // Returning true tells the preference framework that the click has been handled.
        return true;
    }
}
