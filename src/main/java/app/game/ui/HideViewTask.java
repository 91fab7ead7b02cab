/*
 * Runnable that takes one view off screen: it stops any running animation, marks the view GONE,
 * then detaches it from the game's root layout.
 */
package app.game.ui;

import android.annotation.SuppressLint;
import android.view.View;

import com.cyrovex.bricksbreackerhunt.activity.Game;

public class HideViewTask implements Runnable {
    public final Game game;
    
    public final View view;
    
    public HideViewTask(final Game game, final View view) {
        this.game = game;
        this.view = view;
    }
    
    @Override
	@SuppressLint("WrongConstant")
    public void run() {
        this.view.clearAnimation();
        this.view.setVisibility(View.GONE);
        this.game.rootLayout.removeView(this.view);
    }
}
