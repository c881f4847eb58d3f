/*
 * Holds shared defaults built once at class load: an n0_2 with all four values set to 8, plus the
 * LEFT and RIGHT SpacingOption constants.
 */
package app.compose2;

import v0.n0_2;

public abstract class Defaults {
    public static final n0_2 PADDING;
    static {
        float f = 8;
        n0_2 spacing = new n0_2(f, f, f, f);
        PADDING = spacing;
        LEFT_SPACING = SpacingOption.LEFT;
        RIGHT_SPACING = SpacingOption.RIGHT;
    }
    public static final SpacingOption LEFT_SPACING;
    public static final SpacingOption RIGHT_SPACING;
}
