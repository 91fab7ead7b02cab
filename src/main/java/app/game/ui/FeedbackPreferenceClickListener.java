/*
 * When its preference is tapped, opens a chooser for apps that can send a plain-text message with
 * a fixed feedback recipient, subject and opening text.
 */
package app.game.ui;

import android.content.Intent;
import android.preference.Preference;

import com.cyrovex.bricksbreackerhunt.activity.Options;

public class FeedbackPreferenceClickListener implements Preference.OnPreferenceClickListener {
    public final Options options;

    public FeedbackPreferenceClickListener(Options options) {
        this.options = options;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Intent emailIntent = new Intent("android.intent.action.SEND");
        emailIntent.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@studio.example"});
        emailIntent.putExtra("android.intent.extra.SUBJECT", "Feedback: Bricks Breaker Hunt");
        emailIntent.putExtra("android.intent.extra.TEXT", "I am Angry because...");
        emailIntent.setType("text/plain");
        options.startActivity(Intent.createChooser(emailIntent, "Choose an Bricks Breaker Hunt app"));
        // Returning true tells the preference framework the click was consumed.
        return true;
    }
}
