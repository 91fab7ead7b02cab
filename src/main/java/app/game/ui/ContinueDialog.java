/*
 * Builds the continue prompt inside the game's shared progressDialog: it pauses the game, shows
 * the dialog over a transparent window background, swaps in the yes/no layout and wires yes to
 * ContinueYesListener and no to ContinueNoListener.
 */
package app.game.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.widget.Button;
import android.widget.TextView;

import com.cyrovex.bricksbreackerhunt.R;
import com.cyrovex.bricksbreackerhunt.activity.Game;

/**
 * Asks the player whether to spend one of the remaining continues.
 */
public class ContinueDialog implements Runnable {

    public final Game game;

    public final int continues;

    public ContinueDialog(Game game, int continues) {
        this.game = game;
        this.continues = continues;
    }

    @Override
    public void run() {
        // The paused flag is set before the dialog appears, so GameTickTask stops counting heat
        // down while the player decides.
        game.isPausedState = true;
        game.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        game.progressDialog.show();
        // The title and buttons below are looked up in this layout, so this call must come before
        // those findViewById lookups or they find nothing.
        game.progressDialog.setContentView(R.layout.yes_no_dialog);
        // Not cancelable, so back or an outside tap cannot close it; the player has to pick yes or
        // no.
        game.progressDialog.setCancelable(false);
        ((TextView) game.progressDialog.findViewById(R.id.title)).setText(Html.fromHtml("<u>Bummer!</u><br><br>You have " + continues + " continue"
                + (continues > 1 ? "s" : "") + " left, would you like to keep going?"));
        ((Button) game.progressDialog.findViewById(R.id.yes)).setOnClickListener(new ContinueYesListener(this));
        ((Button) game.progressDialog.findViewById(R.id.no)).setOnClickListener(new ContinueNoListener(this));
    }
}
