/*
 * Holds twelve attribute resource ids in one shared static array, listed in ascending numeric
 * order.
 */
package app.theme.attrs;

/**
 * Attribute ids of a styleable.
 */
public abstract class ThemeAttrs {

    public final static int[] attributes = new int[] {
    16842948,
    16842987,
    16842993,
    2130969129,
    2130969130,
    2130969131,
    2130969132,
    2130969133,
    2130969315,
    2130969669,
    2130969749,
    2130969768,
  };
}
