/*
 * Hides the floor line view found by id in the game's layout, using GONE so it also takes no
 * layout space; ShowFloorLineRunnable makes it visible again.
 */
package app.game.ui;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.RelativeLayout;

import com.cyrovex.bricksbreackerhunt.R;
import com.cyrovex.bricksbreackerhunt.activity.Game;

public class HideFloorLineRunnable implements Runnable {
    public final Game game;

    public HideFloorLineRunnable(Game game) {
        this.game = game;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void run() {
        ((RelativeLayout) game.findViewById(R.id.floor_line)).setVisibility(View.GONE);
    }
}
