/*
 * Preference click listener that opens a share dialog with three choices. Email and Text each get
 * a listener carrying the share text. Facebook gets a listener that uses this object's settings
 * field, the Options screen.
 */
package app.game.ui;

import android.app.AlertDialog;
import android.preference.Preference;

import com.cyrovex.bricksbreackerhunt.R;
import com.cyrovex.bricksbreackerhunt.activity.Options;

public class ShareDialogPreferenceListener implements Preference.OnPreferenceClickListener {

    public final String shareText;
    public final Options settings;

    public ShareDialogPreferenceListener(Options settings, String shareText) {
        this.settings = settings;
        this.shareText = shareText;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {

        String title = "Bricks Breaker Hunt Share";
        String message = "Spread the word about Bricks Breaker Hunt to your friends with an Angry text, an Angry Facebook post, or even an Angry email!";
        // The buttons map as positive to Email, neutral to Facebook and negative to Text. Each
        // listener is given this object so it can reach the Options activity when clicked.
        new AlertDialog.Builder(this.settings.context).setTitle(title).setMessage(message).setPositiveButton("Email", new EmailShareListener(this, shareText)).setNeutralButton("Facebook", new FacebookLaunchListener(this)).setNegativeButton("Text", new TextShareListener(this, shareText)).setIcon(R.mipmap.ic_launcher).show();
        return true;
    }

}
