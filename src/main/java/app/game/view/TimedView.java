/*
 * Gives moving views a restartable nanosecond timer: a null startTime means not started, and
 * subclasses restart it each time they read it.
 */
package app.game.view;

import android.content.Context;
import android.view.View;

public class TimedView extends View {
    public Long startTime;
    /**
     * 3,000,000 ns, so one step never counts more than 3 ms.
     */
    public float maxElapsedTime = 3000000f;


    public TimedView(Context context) {
        super(context);
    }

    public void reset() {
        startTime = null;
    }

    public void start() {
        startTime = System.nanoTime();
    }

    // Nanoseconds since start(), capped at maxElapsedTime.
    public float getElapsedTime() {
        return Math.min(System.nanoTime() - startTime, maxElapsedTime);
    }

}
