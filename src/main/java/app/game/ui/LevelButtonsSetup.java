/*
 * Wires the four buttons of the level-end layout in the game's shared progressDialog, passing each
 * listener this setup, through which AdExitClickListener reaches the game, and the level timer it
 * cancels on exit.
 */
package app.game.ui;

import android.widget.Button;

import com.cyrovex.bricksbreackerhunt.R;
import com.cyrovex.bricksbreackerhunt.activity.Game;

import java.util.Timer;

public class LevelButtonsSetup implements Runnable {

    public final Game game;
    public final Timer timer;

    public LevelButtonsSetup(Game game, Timer timer) {
        this.game = game;
        this.timer = timer;
    }

    /**
     * The dialog's content must already hold these four ids; if one is missing, findViewById
     * returns null and setting its listener throws.
     */
    @Override
    public void run() {
        ((Button) game.progressDialog.findViewById(R.id.restart_level)).setOnClickListener(new NextLevelListener(this, timer));
        ((Button) game.progressDialog.findViewById(R.id.previous_level)).setOnClickListener(new PreviousLevelListener(this, timer));
        ((Button) game.progressDialog.findViewById(R.id.next_level)).setOnClickListener(new NextLevelUnlockedListener(this, timer));
        ((Button) game.progressDialog.findViewById(R.id.all_levels)).setOnClickListener(new AdExitClickListener(this, timer));
    }

}
