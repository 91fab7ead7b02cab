/*
 * Game sound effects, each holding the raw resource id of its sound.
 */
package app.game.config;

import com.cyrovex.bricksbreackerhunt.R;

public enum SoundEffect {
    POWERUP(R.raw.powerup),
    WIN(R.raw.win),
    LOSE(R.raw.lose),
    BAD(R.raw.bad);


    public final int soundRes;

    SoundEffect(int soundRes) {
        this.soundRes = soundRes;
    }

    public int getSoundRes() {
        return soundRes;
    }
}
