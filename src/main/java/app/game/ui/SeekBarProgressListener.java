/*
 * Keeps Home's current page in step with the seek bar: each progress change, from the user or from
 * code, stores the bar's position and lays out the level buttons again.
 */
package app.game.ui;

import android.widget.SeekBar;

import com.cyrovex.bricksbreackerhunt.activity.Home;

public class SeekBarProgressListener implements SeekBar.OnSeekBarChangeListener {
    public final Home home;

    public SeekBarProgressListener(Home home) {
        this.home = home;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        home.currentPage = seekBar.getProgress();
        home.layoutLevelButtons();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
