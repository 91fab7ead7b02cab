package app.game.view;

/**
 * A Runnable that does nothing.
 */
public class NoOpTaskB implements Runnable {

    /**
     * Ignores the button; used as the default click task of the first constructor.
     */
    public NoOpTaskB(Button2 button) {
    }

    @Override
    public void run() {
    }
}
