/*
 * Stores the arguments of one ListComposablesKt.ItemList call and replays the call with the
 * Composer given to invoke, returning Unit. The constructor takes its parameters in a different
 * order from the field declarations, so each value is matched by name.
 */
package chat.compose.wrappers;

import text.TextStyle;

import compose.Composer;
import compose.ComposerUtils;

import modifier.Modifier2;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import layout.ContentScale;

import lists.ListComposablesKt;

public final class ListInvoker implements Function2 {
    public final int elementType;
    public final ArrayList style;
    public final Modifier2 textAlign;
    public final int color;
    public final TextStyle text;
    public final float fontSize;
    public final int fontStyle;
    public final ContentScale letterSpacing;
    public final long fontFamily;
    public final int fontWeight;

    /**
     * The ArrayList reference is stored and later passed on as is, so changes made to that list
     * before invoke runs are what ItemList receives.
     */
    public ListInvoker(ArrayList style, Modifier2 textAlign, int color, float fontSize, int fontWeight, ContentScale letterSpacing, TextStyle text, long fontFamily, int fontStyle, int elementType) {
        this.elementType = elementType;
        this.style = style;
        this.textAlign = textAlign;
        this.color = color;
        this.fontSize = fontSize;
        this.fontWeight = fontWeight;
        this.fontStyle = fontStyle;
        this.letterSpacing = letterSpacing;
        this.text = text;
        this.fontFamily = fontFamily;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The flag word comes from the field fontStyle, which the constructor fills from its ninth
        // parameter. Its lowest bit is set before updateChangedFlags, so a stored 0 enters as 1.
        int changed = ComposerUtils.updateChangedFlags(this.fontStyle | 1);
        ArrayList arrayList = this.style;
        TextStyle textStyle = this.text;
        long fontFamily = this.fontFamily;
        ListComposablesKt.ItemList(arrayList, this.textAlign, this.color, this.fontSize, this.fontWeight, this.letterSpacing, textStyle, fontFamily, composer, changed);
        return Unit.INSTANCE;
    }
}
