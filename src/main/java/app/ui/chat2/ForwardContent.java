/*
 * Replays ComposeScreens.CounterBadge with the stored count and enabled flag, using changed flags
 * derived from the constant 1 and not using the integer passed to invoke.
 */
package app.ui.chat2;

import app.ui.shared.ComposeScreens;

import compose.Composer;
import compose.ComposerUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ForwardContent implements Function2 {
    public final int count;
    public final boolean enabled;

    public ForwardContent(int i, boolean z, int i2) {
        this.count = i;
        this.enabled = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int changed = ComposerUtils.updateChangedFlags(1);
        // The argument order is count, changed flags, composer, then the enabled flag.
        ComposeScreens.CounterBadge(this.count, changed, composer, this.enabled);
        return Unit.INSTANCE;
    }
}
