/*
 * Holds one fixed int constant per sound name, in consecutive order from bad to win, so callers
 * can refer to each sound by name instead of a literal number.
 */
package app.notify;

public final class SoundRes {
    public static final int bad = 2131558400;
    public static final int blip = 2131558401;
    public static final int bomb = 2131558402;
    public static final int consumer_onesignal_keep = 2131558403;
    public static final int fire = 2131558404;
    public static final int hit = 2131558405;
    public static final int laser = 2131558406;
    public static final int lose = 2131558407;
    public static final int powerup = 2131558408;
    public static final int tock = 2131558409;
    public static final int win = 2131558410;
}
