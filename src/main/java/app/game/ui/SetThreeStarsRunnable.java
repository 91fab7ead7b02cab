/*
 * Runnable that sets all three given ImageViews to the blue star drawable.
 */
package app.game.ui;

import android.widget.ImageView;

import com.cyrovex.bricksbreackerhunt.R;

public class SetThreeStarsRunnable implements Runnable {

    public final ImageView starImage1;
    public final ImageView starImage2;
    public final ImageView starImage3;

    public SetThreeStarsRunnable(ScoreCountdownTask host, ImageView starImage1, ImageView starImage2, ImageView starImage3) {
        this.starImage1 = starImage1;
        this.starImage2 = starImage2;
        this.starImage3 = starImage3;
    }

    @Override
    public void run() {
        // Setting the image resource touches views, so this must run on the UI thread. Posting the
        // runnable to that thread is how that is done.
        this.starImage1.setImageResource(R.drawable.star_blue);
        this.starImage2.setImageResource(R.drawable.star_blue);
        this.starImage3.setImageResource(R.drawable.star_blue);
    }
}
