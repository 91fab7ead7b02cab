package app.game.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Dialog button handler that lets the user pick a text-message app and send a share message.
 */
public class TextShareListener implements DialogInterface.OnClickListener {

    public final String bodyText;
    public final ShareDialogPreferenceListener parent;

    public TextShareListener(ShareDialogPreferenceListener parent, String bodyText) {
        this.parent = parent;
        this.bodyText = bodyText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The smsto: scheme with no number leaves the recipient to the user.
        Intent text = new Intent("android.intent.action.SENDTO", Uri.parse("smsto:"));
        // sms_body is the extra that messaging apps read as the draft text.
        text.putExtra("sms_body", this.bodyText);
        // Started from the parent's settings activity; the chooser asks for an app each time, even
        // when a default is set.
        this.parent.settings.startActivity(Intent.createChooser(text, "Choose text app"));
    }

}
