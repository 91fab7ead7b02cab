package app.game.view;

/**
 * A Runnable that does nothing.
 */
public class NoOpTaskA implements Runnable {

    /**
     * Ignores the button; used as the default click task of the second constructor.
     */
    public NoOpTaskA(Button2 button) {
    }

    @Override
    public void run() {
    }
}
