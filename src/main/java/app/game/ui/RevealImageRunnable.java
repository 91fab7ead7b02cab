/*
 * Runnable that makes the given ImageView visible when it runs.
 */
package app.game.ui;

import android.view.View;
import android.widget.ImageView;

public class RevealImageRunnable implements Runnable {

    public final ImageView image;

    public RevealImageRunnable(ScoreCountdownTask host, ImageView image) {
        this.image = image;
    }

    @Override
    public void run() {
        image.setVisibility(View.VISIBLE);
    }
}
