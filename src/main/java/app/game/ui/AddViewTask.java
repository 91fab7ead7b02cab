/*
 * Wraps adding one view to the game's root layout in a Runnable, so the view is added only when
 * the task runs, not when it is built.
 */
package app.game.ui;

import android.view.View;

import com.cyrovex.bricksbreackerhunt.activity.Game;

public class AddViewTask implements Runnable {
    public final Game game;
    
    public final View view;
    
    public AddViewTask(final Game game, final View view) {
        this.game = game;
        this.view = view;
    }
    
    @Override
    public void run() {
        this.game.rootLayout.addView(this.view);
    }
}
