/*
 * Runnable that makes the given ImageView visible when it runs.
 */
package app.game.ui;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;

public class RevealImageQuietRunnable implements Runnable {

    public final ImageView image;

    public RevealImageQuietRunnable(ScoreCountdownTask host, ImageView image) {
        this.image = image;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void run() {
        // This sets VISIBLE unconditionally, so running it more than once has no further effect.
        image.setVisibility(View.VISIBLE);
    }
}
