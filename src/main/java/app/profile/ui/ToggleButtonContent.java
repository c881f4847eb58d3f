/*
 * Captures the arguments of an AttachmentScreens.ToggleButton call so the call can be replayed.
 * invoke takes the composer, reads but ignores the value of its second argument, and calls
 * ToggleButton with the saved enabled, checked, click and long-click values.
 */
package app.profile.ui;

import attachments.AttachmentScreens;
import compose.Composer;
import compose.ComposerUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToggleButtonContent implements Function2 {
    public final boolean $enabled;
    public final int $$changed;
    public final boolean $checked;
    public final Function0 $onClick;
    public final Function0 $onLongClick;

    public ToggleButtonContent(boolean enabled, boolean checked, Function0 onClick, Function0 onLongClick, int changed) {
        this.$enabled = enabled;
        this.$checked = checked;
        this.$onClick = onClick;
        this.$onLongClick = onLongClick;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Bit 0 is set on the saved changed flags and the result goes through
        // ComposerUtils.updateChangedFlags. Since the incoming flag argument is ignored, every
        // replay sends the same adjusted flags.
        AttachmentScreens.ToggleButton(this.$enabled, this.$checked, this.$onClick, this.$onLongClick, $composer, ComposerUtils.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
