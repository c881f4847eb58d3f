/*
 * Closure that builds a modifier from a stored shape and an int size, then calls Q0.M0_2.a with
 * the stored painter, text, that modifier and a long when it is not skipped.
 */
package app.ui.nav2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeTextLambda implements Function2 {
    public final long $textStyle;
    public final int $maxLines;
    public final r1.c_2 $colors;
    public final String $text;
    public final f1.o_2 $shape;

    public ComposeTextLambda(f1.o_2 modifierCompanion, int n, r1.c_2 painter2, String string, long l) {
        this.$shape = modifierCompanion;
        this.$maxLines = n;
        this.$colors = painter2;
        this.$text = string;
        this.$textStyle = l;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        T0.k_2 $composer = (T0.k_2) object;
        T0.o_2 composerImpl;
        // Nothing changed and the composer may skip: jump to the end of the group.
        if ((((Number) object2).intValue() & 3) == 2 && (composerImpl = (T0.o_2) $composer).B()) {
            composerImpl.R();
        } else {
            // The int is widened to a float; for example, 3 gives 3.0f. It is passed with $shape
            // to e_2.l to build the modifier.
            float size = $maxLines;
            f1.r_2 modifier = androidx.compose.foundation.layout.e_2.l($shape, size);
            Q0.M0_2.a($colors, $text, modifier, $textStyle, $composer, 0, 0);
        }
        return Unit.INSTANCE;
    }

}
