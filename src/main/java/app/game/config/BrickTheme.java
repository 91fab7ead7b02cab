/*
 * Visual themes for bricks, each holding a display name, a title image and nine drawable ids.
 * Those nine ids cover three brick images, each in a plain, blink and smile form. The constructor
 * copies its arguments in a fixed order into public final fields. toString returns the display
 * name instead of the constant's name.
 */
package app.game.config;

import com.cyrovex.bricksbreackerhunt.R;

public enum BrickTheme {
    /**
     * The arguments run in this order: display name, title image, then bricks 1 to 3 plain, bricks
     * 1 to 3 blink and bricks 1 to 3 smile. A new theme must supply all eleven values in that same
     * order.
     */
    CLASSIC(
            "Classic",
            R.drawable.title_text_classic,
            R.drawable.brick1_classic, R.drawable.brick2_classic, R.drawable.brick3_classic,
            R.drawable.brick1_blink_classic, R.drawable.brick2_blink_classic, R.drawable.brick3_blink_classic,
            R.drawable.brick1_smile_classic, R.drawable.brick2_smile_classic, R.drawable.brick3_smile_classic),
    NEON(
            "Neon",
            R.drawable.title_text_neon,
            R.drawable.brick1_neon, R.drawable.brick2_neon, R.drawable.brick3_neon,
            R.drawable.brick1_blink_neon, R.drawable.brick2_blink_neon, R.drawable.brick3_blink_neon,
            R.drawable.brick1_smile_neon, R.drawable.brick2_smile_neon, R.drawable.brick3_smile_neon),
    USA(
            "USA",
            R.drawable.title_text_usa,
            R.drawable.brick1_usa, R.drawable.brick2_usa, R.drawable.brick3_usa,
            R.drawable.brick1_blink_usa, R.drawable.brick2_blink_usa, R.drawable.brick3_blink_usa,
            R.drawable.brick1_smile_usa, R.drawable.brick2_smile_usa, R.drawable.brick3_smile_usa),
    RAINBOW(
            "Rainbow",
            R.drawable.title_text_rainbow,
            R.drawable.brick1_rainbow, R.drawable.brick2_rainbow, R.drawable.brick3_rainbow,
            R.drawable.brick1_blink_rainbow, R.drawable.brick2_blink_rainbow, R.drawable.brick3_blink_rainbow,
            R.drawable.brick1_smile_rainbow, R.drawable.brick2_smile_rainbow, R.drawable.brick3_smile_rainbow),
    METALLIC(
            "Metallic",
            R.drawable.title_text_metallic,
            R.drawable.brick1_metallic, R.drawable.brick2_metallic, R.drawable.brick3_metallic,
            R.drawable.brick1_blink_metallic, R.drawable.brick2_blink_metallic, R.drawable.brick3_blink_metallic,
            R.drawable.brick1_smile_metallic, R.drawable.brick2_smile_metallic, R.drawable.brick3_smile_metallic);

    // fields
    public final String displayName;
    /**
     * Brick numbers 1 to 3 line up across the three groups. For example, brick2BlinkImage is the
     * blink form of brick2Image.
     */
    public final int titleImage;
    public final int brick1Image;
    public final int brick2Image;
    public final int brick3Image;
    public final int brick1BlinkImage;
    public final int brick2BlinkImage;
    public final int brick3BlinkImage;
    public final int brick1SmileImage;
    public final int brick2SmileImage;
    public final int brick3SmileImage;

    // constructors
    private BrickTheme(final String displayName, final int titleImage, final int b1, final int b2, final int b3, final int b1b, final int b2b, final int b3b,
                       final int b1s, final int b2s, final int b3s) {
        // The short parameter names map by position. b1 to b3 fill the plain images, b1b to b3b
        // the blink images and b1s to b3s the smile images, so swapping two arguments would
        // silently swap the drawables.
        this.displayName = displayName;
        this.titleImage = titleImage;
        this.brick1Image = b1;
        this.brick2Image = b2;
        this.brick3Image = b3;
        this.brick1BlinkImage = b1b;
        this.brick2BlinkImage = b2b;
        this.brick3BlinkImage = b3b;
        this.brick1SmileImage = b1s;
        this.brick2SmileImage = b2s;
        this.brick3SmileImage = b3s;
    }

    /**
     * Any code that turns a theme into text gets its display name. For example, NEON becomes
     * "Neon" rather than "NEON".
     */
    @Override
    public String toString() {
        return this.displayName;
    }
}
