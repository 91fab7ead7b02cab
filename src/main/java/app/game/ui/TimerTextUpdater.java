/*
 * Runnable that writes heat as minutes and seconds into the clock text, zero-padding the seconds:
 * heat 125 shows 2:05, heat 60 shows 1:00.
 */
package app.game.ui;

import com.cyrovex.bricksbreackerhunt.activity.Game;

public class TimerTextUpdater implements Runnable {

    public final Game game;

    public TimerTextUpdater(Game game) {
        this.game = game;
    }

    @Override
    public void run() {
        game.clockText.setText(new StringBuilder(String.valueOf(game.heat / 60)).append(":").append((game.heat % 60) < 10 ? "0" : "")
                .append((game.heat % 60)).toString());
    }
}
