/*
 * Composable adapter that keeps a modifier, a style int, two strings and a flags int. On invoke it
 * forwards the modifier, style and both strings to CloseableUtils.textContent, along with the
 * composer from its first argument, and returns Unit.
 */
package app.compose;

import app.streak.ui.ContentDensity;
import app.util.CloseableUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextContent implements Function2 {
    public final int flags;
    public final int style;
    public final String text;
    public final String label;
    public final f1.r_2 modifier;

    public TextContent(f1.r_2 modifier, int style, String text, String label, int flags) {
        ContentDensity density = ContentDensity.Compact;
        this.modifier = modifier;
        this.style = style;
        this.text = text;
        this.label = label;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        T0.k_2 composer = (T0.k_2) p1;
        // Flags reach the callee only through K after their lowest bit is set, so 4 becomes K(5).
        int changed = T0.v_2.K(flags | 1);
        ContentDensity density = ContentDensity.Compact;
        CloseableUtils.textContent(modifier, style, text, label, composer, changed);
        return Unit.INSTANCE;
    }
}
