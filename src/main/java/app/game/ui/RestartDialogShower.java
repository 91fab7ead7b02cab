/*
 * Turns the shared progress dialog into a restart prompt. It sets the title, hides the main button
 * row, shows the don't-show-again checkbox, and attaches the yes and no handlers. The answer
 * handlers later read the checkbox and close the dialog.
 */
package app.game.ui;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovex.bricksbreackerhunt.R;
import com.cyrovex.bricksbreackerhunt.activity.Game;

@SuppressLint("WrongConstant")
public class RestartDialogShower implements Runnable {
    public final Game game;

    public RestartDialogShower(Game game) {
        this.game = game;
    }

    /**
     * Changes dialog views, so it must run on the UI thread.
     */
    public void run() {
        ((TextView) this.game.progressDialog.findViewById(R.id.title)).setText("Really restart?");
        ((LinearLayout) this.game.progressDialog.findViewById(R.id.buttons)).setVisibility(View.GONE);
        CheckBox dontShowAgain = (CheckBox) this.game.progressDialog.findViewById(R.id.dont_show_again);
        // Both listeners share this checkbox, so either answer saves its state.
        dontShowAgain.setVisibility(View.VISIBLE);
        ((Button) this.game.progressDialog.findViewById(R.id.yes)).setOnClickListener(new RestartConfirmYesListener(this, dontShowAgain));
        ((Button) this.game.progressDialog.findViewById(R.id.no)).setOnClickListener(new RestartConfirmNoListener(this, dontShowAgain));
    }
}
