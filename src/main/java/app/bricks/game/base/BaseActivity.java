package app.bricks.game.base;

import android.app.Activity;

/**
 * Base of the app's screens: holds the exit handler that Home and Game call on back.
 */
public class BaseActivity extends Activity {

    /**
     * One handler per activity; as an inner class, its finish() closes the activity that created
     * it.
     */
    public final ExitHandler exitHandler = new ExitHandler();

    /**
     * Neither screen's onBackPressed calls super, so handling the back press finishes the screen.
     */
    public class ExitHandler {
        public void handle() {
            finish();
        }
    }
}
