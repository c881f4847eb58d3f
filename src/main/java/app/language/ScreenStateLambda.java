/*
 * A two-argument Compose callback that redraws one settings item from the ten values captured at
 * construction. invoke casts its first argument to Composer and sets the lowest bit of flags
 * before updateChangedFlags. It passes changedFlags unchanged as the final argument.
 */
package app.language;

import app.ui.compose4.ComposeHelpers;
import compose.Composer;
import compose.ComposerUtils;
import modifier.Modifier2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenStateLambda implements Function2 {
    public final Modifier2 modifier;
    public final String title;
    public final String subtitle;
    public final int iconRes;
    /**
     * Both colors are kept as long values because SettingsItem takes them in that form.
     */
    public final long backgroundColor;
    public final long contentColor;
    public final Function0 onClick;
    public final boolean enabled;
    public final int flags;
    public final int changedFlags;

    public ScreenStateLambda(Modifier2 modifier2, String str, String str2, int i, long j, long j2, Function0 function0, boolean z, int i2, int i3) {
        this.modifier = modifier2;
        this.title = str;
        this.subtitle = str2;
        this.iconRes = i;
        this.backgroundColor = j;
        this.contentColor = j2;
        this.onClick = function0;
        this.enabled = z;
        this.flags = i2;
        this.changedFlags = i3;
    }

    @Override
    public final Object invoke(Object t, Object p2) {
        Composer composer = (Composer) t;
        // For example, flags 0 gives updateChangedFlags(1) and flags 2 gives
        // updateChangedFlags(3).
        int changed = ComposerUtils.updateChangedFlags(flags | 1);
        boolean z = enabled;
        int i = changedFlags;
        ComposeHelpers.SettingsItem(modifier, title, subtitle, iconRes, backgroundColor, contentColor, onClick, z, composer, changed, i);
        return Unit.INSTANCE;
    }
}
