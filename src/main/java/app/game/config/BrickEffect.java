package app.game.config;

import com.cyrovex.bricksbreackerhunt.R;

/**
 * Brick hit kinds, each with its ball radius, an icon and a sound.
 */
public enum BrickEffect {
    /**
     * An iconRes of -1 means the kind has no icon; NORMAL and JUGGERNAUT use it.
     */
    NORMAL(10, -1, R.raw.hit),
    JUGGERNAUT(10, -1, R.raw.blip),
    FIREBALL(20, R.drawable.fireball, R.raw.fire),
    ROW_BREAKER(15, R.drawable.row_breaker, R.raw.tock),
    COLUMN_BREAKER(15, R.drawable.column_breaker, R.raw.tock),
    BOMB(20, R.drawable.bomb, R.raw.bomb),
    /**
     * LASER has a radius of 0.
     */
    LASER(0, R.drawable.laser, R.raw.laser);

    // fields
    public final float radius;
    public final int iconRes;
    public final int soundRes;

    // constructors
    BrickEffect(final float radius, final int iconRes, final int soundRes) {
        this.radius = radius;
        this.iconRes = iconRes;
        this.soundRes = soundRes;
    }
}
