/*
 * Picks a color uniformly at random from seven fixed Android color constants, using a new Random
 * on each call.
 */
package app.util;

import android.graphics.Color;

import java.util.Random;

/**
 * A standard color palette.  For our purposes.
 */
public class ColorPalette {
    public static final int[] COLORS = {Color.BLUE, Color.CYAN, Color.GREEN, Color.MAGENTA, Color.RED, Color.WHITE, Color.YELLOW};

    public static int randomColor() {
        Random r = new Random();
        return COLORS[r.nextInt(COLORS.length)];
    }
}
