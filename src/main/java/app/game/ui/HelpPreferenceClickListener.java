/*
 * Shows in-app help when its preference is tapped: an alert dialog with the app icon, an OK button
 * and HTML-formatted sections on tips, gameplay, campaigns and scoring.
 */
package app.game.ui;

import android.app.AlertDialog;
import android.preference.Preference;
import android.text.Html;

import com.cyrovex.bricksbreackerhunt.R;
import com.cyrovex.bricksbreackerhunt.activity.Options;

public class HelpPreferenceClickListener implements Preference.OnPreferenceClickListener {
    public final Options options;

    public HelpPreferenceClickListener(Options options) {
        this.options = options;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // The message goes through Html.fromHtml, so <u>, <b> and <br> produce the underlined
        // headings, bold text and line breaks. A null listener on the neutral button means OK only
        // dismisses the dialog. The star thresholds of 7,500, 10,000 and 12,500 points appear only
        // as text here and drive no logic in this file.
        new AlertDialog.Builder(options.context).setTitle("Bricks Breaker Hunt Help").setMessage(Html.fromHtml("<u><b>Bricks Breaker Hunt Tips</b></u><br>Sign in with Google on the Triumphs page to gain access to Achievements and Leaderboards!<br><br><u><b>Bricks Breaker Hunt Gameplay</b></u><br>Use the joystick to aim your shot and then tap anywhere to start playing. Then use the joystick to control the bumper and hit the ball into the bricks!<br><br>You have three minutes to destroy all of the breakable bricks.<br><br>Catch powerups with the bumper in order to activate them.<br><br>Tap the screen anywhere to pause easily while playing!<br><br><u><b>Bricks Breaker Hunt Campaigns</b></u><br>Check out the campaigns to play levels sequentially and build up your score, stars, and lives!<br><br>When playing a campaign, you have three continues before you actually lose the stage.<br><br>The scores you get during campaign mode count towards your individual level scores so try playing campaign mode first!<br><br><u><b>Bricks Breaker Hunt Scoring</b></u><br>During the game, you get points for breaking bricks, getting lives, and collecting point powerups.<br><br>Once you complete a level, you also get points for every second left on the clock, so hurry up!<br><br>If you beat a level you get one star, 7,500 points gets you two stars, 10,000 points gets you three stars, and 12,500 points earns you three blue stars!")).setNeutralButton("OK", null).setIcon(R.mipmap.ic_launcher).show();
        // true marks the click as handled.
        return true;
    }
}
