/*
 * Sends each touch on its view to Home's gesture detector and returns the detector's answer as
 * whether the touch was consumed.
 */
package app.game.ui;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.cyrovex.bricksbreackerhunt.activity.Home;

public class HomeTouchForwarder implements View.OnTouchListener {
    public final Home home;

    public HomeTouchForwarder(Home home) {
        this.home = home;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View view, MotionEvent event) {
        return home.gestureDetector.onTouchEvent(event);
    }
}
