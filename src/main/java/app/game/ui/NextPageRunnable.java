/*
 * Turns Home's page forward by calling turnPage with true; PreviousPageRunnable passes false.
 */
package app.game.ui;

import com.cyrovex.bricksbreackerhunt.activity.Home;

public class NextPageRunnable implements Runnable {
    public final Home home;

    public NextPageRunnable(Home home) {
        this.home = home;
    }

    @Override
    public void run() {
        home.turnPage(true);
    }
}
