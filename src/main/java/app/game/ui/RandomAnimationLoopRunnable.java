package app.game.ui;

import com.cyrovex.bricksbreackerhunt.activity.Home;

import java.util.Random;

/**
 * Background loop that runs until its thread is interrupted.
 */
public class RandomAnimationLoopRunnable implements Runnable {
    public final Home home;

    public RandomAnimationLoopRunnable(Home home) {
        this.home = home;
    }

    @Override
    public void run() {
        // Flashes a random brick every half second; an interrupt ends the loop, any other error is
        // ignored and the loop goes on.
        while (true) {
            try {
                Thread.sleep(500);
                // A new Random is made on every pass; an empty brick list throws here and the
                // error is swallowed.
                home.bricks.get(new Random().nextInt(home.bricks.size())).flash();
            } catch (InterruptedException e) {
                return;
            } catch (Exception e) {
            }
        }
    }
}
