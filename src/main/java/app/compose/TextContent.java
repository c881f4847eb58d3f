package app.compose;

import app.streak.ui.ContentDensity;
import app.util.CloseableUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that redraws text content with its captured arguments.
 */
public final class TextContent implements Function2 {
    public final int flags;
    public final int style;
    public final String text;
    public final String label;
    public final androidx.compose.ui.Modifier modifier;

    public TextContent(androidx.compose.ui.Modifier modifier, int style, String text, String label, int flags) {
        ContentDensity density = ContentDensity.Compact;
        this.modifier = modifier;
        this.style = style;
        this.text = text;
        this.label = label;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        // Setting bit 0 of the stored flags forces the recomposition call.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        ContentDensity density = ContentDensity.Compact;
        CloseableUtils.textContent(modifier, style, text, label, composer, changed);
        return Unit.INSTANCE;
    }
}
