package app.game.ui;

import com.cyrovex.bricksbreackerhunt.activity.Home;

/**
 * Calls turnPage with false.
 */
public class DisableHomeRunnable implements Runnable {
    public final Home home;

    public DisableHomeRunnable(Home home) {
        this.home = home;
    }

    @Override
    public void run() {
        home.turnPage(false);
    }
}
