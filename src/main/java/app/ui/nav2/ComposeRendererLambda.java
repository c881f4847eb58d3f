/*
 * Closure that replays ChatUtils.CheckboxButton with a stored renderer, alpha, card style, colors,
 * two callbacks and a Boolean when invoked with a composer.
 */
package app.ui.nav2;

import app.chat.util.ChatUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeRendererLambda implements Function2 {
    public final ContentRenderer $colors;
    public final Boolean $onClick;
    public final float $alpha;
    public final Function0 $enabled;
    public final CardStyle $state;
    public final Function0 $onDismiss;
    public final Q0.U_2 $content;

    /**
     * Constructor arguments map to fields under different names: contentRenderer to $colors,
     * cardStyle to $state, composeColors to $content, function0 to $enabled, function02 to
     * $onDismiss and bl to $onClick.
     */
    public ComposeRendererLambda(ContentRenderer contentRenderer, float f, CardStyle cardStyle, Q0.U_2 composeColors, Function0 function0, Function0 function02, Boolean bl, int n) {
        this.$colors = contentRenderer;
        this.$alpha = f;
        this.$state = cardStyle;
        this.$content = composeColors;
        this.$enabled = function0;
        this.$onDismiss = function02;
        this.$onClick = bl;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        T0.k_2 $composer = (T0.k_2) object;
        ((Number) object2).intValue();
        // The force value comes from the fixed constant 3143.
        int $force4 = T0.v_2.K(3143);
        ChatUtils.CheckboxButton($colors, $alpha, $state, $content, $enabled, $onDismiss, $onClick, $composer, $force4);
        return Unit.INSTANCE;
    }

}
