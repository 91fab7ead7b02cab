package app.game.ui;

import com.cyrovex.bricksbreackerhunt.activity.Home;

/**
 * Calls turnPage with true.
 */
public class EnableHomeRunnable implements Runnable {
    public final Home home;

    public EnableHomeRunnable(Home home) {
        this.home = home;
    }

    @Override
    public void run() {
        home.turnPage(true);
    }
}
