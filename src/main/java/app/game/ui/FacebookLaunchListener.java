package app.game.ui;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * Dialog button handler that opens a Facebook page through the fb: URI scheme.
 */
public class FacebookLaunchListener implements DialogInterface.OnClickListener {

    public final ShareDialogPreferenceListener owner;

    public FacebookLaunchListener(ShareDialogPreferenceListener owner) {
        this.owner = owner;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onClick(DialogInterface dialog, int which) {
        // Without an app that handles the fb: scheme, startActivity throws, and a toast is shown
        // instead.
        try {
            owner.settings.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("fb://page/000000000000000")));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(owner.settings.context, "Sorry, couldn't launch Facebook", Toast.LENGTH_LONG).show();
        }
    }

}
