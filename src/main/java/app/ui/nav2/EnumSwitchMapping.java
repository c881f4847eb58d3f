/*
 * Builds a lookup table from ItemStyle ordinals to switch case numbers 1 to 4, filled once when
 * the class loads.
 */
package app.ui.nav2;

public abstract class EnumSwitchMapping {
    public static final int[] $SwitchMap$app$ui$nav2$ItemStyle;

    // Maps enum ordinals to the case numbers used by switch statements.
    static {
        // The table is sized to the number of ItemStyle constants, so the write to index 3 needs
        // at least four of them. Slots that are never set stay 0.
        int[] mapping = new int[ItemStyle.values().length];
        // Each write sits in its own try block, so a NoSuchFieldError skips only that slot and the
        // remaining entries are still filled.
        try {
            ItemStyle style = ItemStyle.DEFAULT;
            mapping[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ItemStyle style = ItemStyle.DEFAULT;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ItemStyle style = ItemStyle.DEFAULT;
            mapping[0] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ItemStyle style = ItemStyle.DEFAULT;
            mapping[2] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$ui$nav2$ItemStyle = mapping;
    }
}
