/*
 * Opens the Triumphs screen from Home; overridePendingTransition is called right after
 * startActivity so the given animations replace the default transition for this start.
 */
package app.game.ui;

import android.content.Intent;

import com.cyrovex.bricksbreackerhunt.R;
import com.cyrovex.bricksbreackerhunt.activity.Home;
import com.cyrovex.bricksbreackerhunt.activity.Triumphs;

public class OpenTriumphsRunnable implements Runnable {
    public final Home home;

    public OpenTriumphsRunnable(Home home) {
        this.home = home;
    }

    @Override
    public void run() {
        home.startActivity(new Intent(home, Triumphs.class));
        home.overridePendingTransition(R.anim.slide_up, R.anim.do_nothing);
    }
}
