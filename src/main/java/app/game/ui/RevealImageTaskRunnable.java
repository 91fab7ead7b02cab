/*
 * Runnable that makes the given ImageView visible when it runs.
 */
package app.game.ui;

import android.view.View;
import android.widget.ImageView;

public class RevealImageTaskRunnable implements Runnable {

    public final ImageView image;

    public RevealImageTaskRunnable(ScoreCountdownTask host, ImageView image) {
        this.image = image;
    }

    @Override
    public void run() {
        image.setVisibility(View.VISIBLE);
    }
}
