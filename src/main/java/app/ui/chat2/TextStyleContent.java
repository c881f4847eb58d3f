/*
 * Captures the arguments of one InfoSheets.infoRow call and reissues it when invoked, so the row
 * can be rerun with the same number, text, long value and modifier.
 */
package app.ui.chat2;

import compose.Composer;
import compose.ComposerUtils;

import modifier.Modifier2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import sheets.InfoSheets;

public final class TextStyleContent implements Function2 {
    public final int number;
    public final String text;
    public final long value;
    public final Modifier2 modifier;
    public final int changed;
    public final int defaults;

    public TextStyleContent(int i, String str, long j, Modifier2 modifier2, int i2, int i3) {
        this.number = i;
        this.text = str;
        this.value = j;
        this.modifier = modifier2;
        this.changed = i2;
        this.defaults = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The changed value gets its low bit set before updateChangedFlags; defaults is passed
        // through unchanged.
        InfoSheets.infoRow(this.number, this.text, this.value, this.modifier, composer, ComposerUtils.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
