/*
 * Applies a visibility to a joystick's tap label when run, and is meant to be posted to that
 * label's queue. Showing the label starts an endless reversing fade between full and half opacity,
 * 300 ms each way; any other value clears the animation.
 */
package app.game.view;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class TapVisibilityTask implements Runnable {

  public final JoystickView view;
  public final int visibility;

  public TapVisibilityTask(final JoystickView view, final int visibility) {
      this.view = view;
      this.visibility = visibility;
  }

  @Override
  public void run() {
      view.tapView.setVisibility(visibility);
      if (visibility == View.VISIBLE) {
          final Animation anim = new AlphaAnimation(1.0f, 0.5f);
          anim.setDuration(300);
          anim.setRepeatMode(Animation.REVERSE);
          anim.setRepeatCount(Animation.INFINITE);
          view.tapView.startAnimation(anim);
      } else {
          view.tapView.clearAnimation();
      }
  }
}
