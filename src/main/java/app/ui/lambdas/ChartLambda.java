/*
 * Function2 that calls AppUtils.ComposeMessageLayout again with a fixed set of captured arguments.
 * Calling it with a composer and an int reads the int but ignores its value. It computes two
 * changed-flag words through ComposerUtils.updateChangedFlags and forwards all fourteen captured
 * values, then the composer, then both flag words. The same captured values are reused on every
 * call, and the result is always Unit.
 */
package app.ui.lambdas;

import app.util2.AppUtils;
import compose.Composer;
import compose.ComposerUtils;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import modifier.Modifier2;
import style.ContentStyle;

public final class ChartLambda implements Function2 {
    public final Modifier2 modifier;
    public final int count;
    public final boolean enabled;
    public final boolean selected;
    public final List items;
    public final boolean expanded;
    public final float progress;
    public final boolean visible;
    public final boolean checked;
    public final boolean active;
    public final long duration;
    public final boolean focused;
    public final boolean loading;
    public final ContentStyle contentStyle;
    /**
     * Second changed-flag word; updateChangedFlags turns it into the last argument on every call.
     */
    public final int changed1;

    /**
     * The changed parameter is accepted but not stored; only changed1 takes part in the call.
     */
    public ChartLambda(Modifier2 modifier, int count, boolean enabled, boolean selected, List items, boolean expanded, float progress, boolean visible, boolean checked, boolean active, long duration, boolean focused, boolean loading, ContentStyle contentStyle, int changed, int changed1) {
        this.modifier = modifier;
        this.count = count;
        this.enabled = enabled;
        this.selected = selected;
        this.items = items;
        this.expanded = expanded;
        this.progress = progress;
        this.visible = visible;
        this.checked = checked;
        this.active = active;
        this.duration = duration;
        this.focused = focused;
        this.loading = loading;
        this.contentStyle = contentStyle;
        this.changed1 = changed1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The first flag word always comes from the constant 1, not from a captured value.
        int changedFlags = ComposerUtils.updateChangedFlags(1);
        int changedFlags1 = ComposerUtils.updateChangedFlags(this.changed1);
        boolean loading = this.loading;
        ContentStyle contentStyle = this.contentStyle;
        // The argument order must match ComposeMessageLayout's parameters exactly, with the
        // composer and the two flag words last; swapping any of the several adjacent booleans
        // would still compile.
        AppUtils.ComposeMessageLayout(this.modifier, this.count, this.enabled, this.selected, this.items, this.expanded, this.progress, this.visible, this.checked, this.active, this.duration, this.focused, loading, contentStyle, composer, changedFlags, changedFlags1);
        return Unit.INSTANCE;
    }
}
