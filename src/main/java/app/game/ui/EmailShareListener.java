/*
 * Dialog button listener that sends the given body text by email. It builds a SEND intent with a
 * fixed subject and starts it through the parent listener's Options activity.
 */
package app.game.ui;

import android.content.DialogInterface;
import android.content.Intent;

public class EmailShareListener implements DialogInterface.OnClickListener {

    public final String bodyText;
    public final ShareDialogPreferenceListener parent;

    public EmailShareListener(ShareDialogPreferenceListener parent, String bodyText) {
        this.parent = parent;
        this.bodyText = bodyText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent email = new Intent("android.intent.action.SEND");
        email.putExtra("android.intent.extra.SUBJECT", "Bricks Breaker Hunt!");
        email.putExtra("android.intent.extra.TEXT", this.bodyText);
        email.setType("text/html");
        // Wrapping the intent in a chooser lets the user pick which app handles the SEND intent.
        this.parent.settings.startActivity(Intent.createChooser(email, "Choose email app"));
    }

}
