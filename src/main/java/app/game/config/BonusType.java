/*
 * Game bonus kinds, each with a display label, a weight, and Android fill and border colour ints.
 * Constants are grouped by weight in falling tiers of 10, 5, 3, 2 and 1. The constructor only
 * stores its four arguments in public final fields. getLabel returns the same value as the label
 * field.
 */
package app.game.config;

import android.graphics.Color;

public enum BonusType {
    // weight max value: 10
    PLUS_100("+100", 10, Color.WHITE, Color.BLUE),
    SEC_5("+5 SEC", 10, Color.RED, Color.YELLOW),
    LONG("LONG", 10, Color.MAGENTA, Color.BLUE),
    SLOW("SLOW", 10, Color.YELLOW, Color.LTGRAY),
    FAST("FAST", 10, Color.YELLOW, Color.BLACK),

    PLUS_500("+500", 5, Color.GREEN, Color.BLACK),
    SEC_15("+15 SEC", 5, Color.BLACK, Color.YELLOW),
    LIFE("LIFE", 5, Color.BLACK, Color.GREEN),
    MULTI("MULTI", 5, Color.GREEN, Color.GRAY),
    LASER("LASER", 5, Color.RED, Color.BLUE),
    FIREBALL("FIRE", 5, Color.YELLOW, Color.RED),

    PLUS_1000("+1000", 3, Color.MAGENTA, Color.YELLOW),
    SEC_45("+45 SEC", 3, Color.BLACK, Color.CYAN),
    X3("X3", 3, Color.GRAY, Color.CYAN),
    FLOOR("FLOOR", 3, Color.BLUE, Color.WHITE),
    JUGGERNAUT("JUGGER", 3, Color.CYAN, Color.DKGRAY),

    ROW_BREAKER("\u21d4 \u21d4 \u21d4", 2, Color.CYAN, Color.MAGENTA),
    COLUMN_BREAKER("\u21d5    \u21d5    \u21d5", 2, Color.YELLOW, Color.BLUE),

    BOMB("BOMB", 1, Color.RED, Color.DKGRAY),
    JACKPOT("JACKPOT", 1, Color.MAGENTA, Color.BLACK);

    // fields
    public final String label;
    /**
     * Every constant's weight is one of 10, 5, 3, 2 or 1. None goes above the limit of 10 that the
     * comment at the top states.
     */
    public final int weight;
    public final int fillColor;
    public final int borderColor;

    // constructors
    BonusType(String label, int weight, int fillColor, int borderColor) {
        this.label = label;
        this.weight = weight;
        this.fillColor = fillColor;
        this.borderColor = borderColor;
    }

    public String getLabel() {
        return this.label;
    }

}
