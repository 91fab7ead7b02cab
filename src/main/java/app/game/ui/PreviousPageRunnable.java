/*
 * Turns Home's page back by calling turnPage with false; NextPageRunnable passes true.
 */
package app.game.ui;

import com.cyrovex.bricksbreackerhunt.activity.Home;

public class PreviousPageRunnable implements Runnable {
    public final Home home;

    public PreviousPageRunnable(Home home) {
        this.home = home;
    }

    @Override
    public void run() {
        home.turnPage(false);
    }
}
