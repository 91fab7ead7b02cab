/*
 * Runnable that dismisses the given dialog, meant to be posted to another thread's queue; any
 * exception from dismiss is printed, not thrown.
 */
package app.game.ui;

import android.app.Dialog;

import com.cyrovex.bricksbreackerhunt.activity.Game;

public class DialogDismisser implements Runnable {

    public final Dialog dialog;

    public DialogDismisser(Game game, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        try {
            dialog.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
