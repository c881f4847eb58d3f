/*
 * Icon size and padding constants, as floats.
 */
package app.ui.nav2;

public abstract class LayoutDimens {

    public static final float IconSize = 36;
    public static final float IconPadding = 8;

}
