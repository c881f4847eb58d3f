/*
 * Holds the alpha, modifier, container and content colors, enabled flag and changed flags for one
 * ComposeScreens.ProgressBar call, and replays that call with whatever composer it is given.
 */
package app.ui.chat2;

import app.ui.shared.ComposeScreens;

import compose.Composer;
import compose.ComposerUtils;

import modifier.Modifier2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ColoredContent implements Function2 {
    public final float alpha;
    public final Modifier2 modifier;
    public final long containerColor;
    public final long contentColor;
    public final boolean enabled;
    public final int changed;

    public ColoredContent(float f, Modifier2 modifier2, long j, long j2, boolean z, int i) {
        this.alpha = f;
        this.modifier = modifier2;
        this.containerColor = j;
        this.contentColor = j2;
        this.enabled = z;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The stored changed value has its low bit set before updateChangedFlags, while the flags
        // passed to invoke are read and not used.
        ComposeScreens.ProgressBar(alpha, modifier, containerColor, contentColor, enabled, composer, ComposerUtils.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
