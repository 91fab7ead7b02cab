package app.game.ui;

import android.annotation.SuppressLint;
import android.view.View;

import com.cyrovex.bricksbreackerhunt.activity.Game;

/**
 * Stops a view's animation, hides it and detaches it from the root layout.
 */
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
        // 8 is View.GONE, hence the WrongConstant suppression.
        this.view.setVisibility(8);
        this.game.rootLayout.removeView(this.view);
    }
}
