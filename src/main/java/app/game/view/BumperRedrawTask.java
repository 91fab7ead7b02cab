package app.game.view;

/**
 * On the UI thread, invalidates the given Bumper.
 */
public class BumperRedrawTask implements Runnable {
    /**
     * Posted through runOnUiThread, since invalidate must run on the UI thread.
     */
    public final Bumper bumper;

    public BumperRedrawTask(Bumper bumper) {
        this.bumper = bumper;
    }

    @Override
    public void run() {
        bumper.invalidate();
    }
}
