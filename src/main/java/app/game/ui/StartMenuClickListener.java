/*
 * Click handler that calls endLevel with the GAME_PAUSED code on the game it was built with.
 */
package app.game.ui;

import android.view.View;

import com.cyrovex.bricksbreackerhunt.activity.Game;

public class StartMenuClickListener implements View.OnClickListener {

    public final Game game;

    public StartMenuClickListener(Game game) {
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        game.endLevel(Game.GAME_PAUSED);
    }
}
