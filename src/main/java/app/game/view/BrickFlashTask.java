package app.game.view;

/**
 * After a short delay, takes a given Brick and sets its "flashing" flag to false and then
 * invalidates it, requesting that it be redrawn.
 */
public class BrickFlashTask implements Runnable {
    /**
     * Runs on a worker thread, so the brick is redrawn through postInvalidate.
     */
    public final Brick brick;

    public BrickFlashTask(Brick brick) {
        this.brick = brick;
    }

    @Override
    public void run() {
        try {
            // The flash image shows for about 100 ms; an interruption skips clearing the flag.
            Thread.sleep(100);
            brick.flashing = false;
            brick.postInvalidate();
        } catch (Exception e) {
        }
    }
}
