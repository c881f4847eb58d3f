/*
 * Restart lambda that redraws a color block row by calling ColorBlockComposables.colorBlockRow
 * again with the selection flag, color, padding, click handler and items captured at creation.
 */
package app.ui.nav2;

import java.util.ArrayList;

import colorblocks.ColorBlockComposables;

import compose.Composer;
import compose.ComposerUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ColorBlockContent implements Function2 {
    public final boolean $selected;
    public final long $unselectedColor;
    public final float $contentPadding;
    public final Function0 $onClick;
    public final ArrayList $this_ColorBlockRow;
    public final int $$changed;

    public ColorBlockContent(boolean z, long j, float f, Function0 function0, ArrayList arrayList, int i) {
        this.$selected = z;
        this.$unselectedColor = j;
        this.$contentPadding = f;
        this.$onClick = function0;
        this.$this_ColorBlockRow = arrayList;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // Sets bit 0 of the saved change flags and passes them through updateChangedFlags. The
        // incoming Integer is only null-checked by getClass and is otherwise ignored.
        int changed = ComposerUtils.updateChangedFlags($$changed | 1);
        // The same list instance captured at creation is passed on, so changes made to it
        // elsewhere show up on the next redraw.
        ArrayList items = this.$this_ColorBlockRow;
        ColorBlockComposables.colorBlockRow($selected, $unselectedColor, this.$contentPadding, $onClick, items, composer, changed);
        return Unit.INSTANCE;
    }
}
