/*
 * Function2 that calls AppUtils.ProfileFillLayout again with thirteen captured values: layout
 * inputs plus three callbacks for click, value change and selection. Calling it with a composer
 * and an int reads the int but ignores its value. It sets the lowest bit of the captured changed
 * word, converts it with ComposerUtils.updateChangedFlags, and passes it last, after the composer.
 * The callbacks are forwarded as they are and are not invoked here.
 */
package app.ui.lambdas;

import app.util2.AppUtils;
import compose.Composer;
import compose.ComposerUtils;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import modifier.ModifierCompanion;

public final class ContentForwarder implements Function2 {
    public final ModifierCompanion modifier;
    public final int count;
    public final boolean enabled;
    public final boolean selected;
    public final List items;
    public final boolean expanded;
    public final float progress;
    public final boolean visible;
    public final float fillFraction;
    public final long duration;
    public final Function0 onClick;
    public final Function1 onValueChange;
    public final Function1 onSelect;
    /**
     * Changed-flag word captured when this forwarder was made; invoke derives the flags argument
     * from it.
     */
    public final int changed;

    public ContentForwarder(ModifierCompanion modifierCompanion, int count, boolean enabled, boolean selected, List items, boolean expanded, float progress, boolean visible, float fillFraction, long duration, Function0 onClick, Function1 onValueChange, Function1 onSelect, int changed) {
        this.modifier = modifierCompanion;
        this.count = count;
        this.enabled = enabled;
        this.selected = selected;
        this.items = items;
        this.expanded = expanded;
        this.progress = progress;
        this.visible = visible;
        this.fillFraction = fillFraction;
        this.duration = duration;
        this.onClick = onClick;
        this.onValueChange = onValueChange;
        this.onSelect = onSelect;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // OR-ing in 1 sets the lowest bit whatever the captured flags are; for example, changed 6
        // becomes 7 before updateChangedFlags transforms it.
        int changedFlags = ComposerUtils.updateChangedFlags(this.changed | 1);
        Function0 onClick = this.onClick;
        Function1 onValueChange = this.onValueChange;
        Function1 onSelect = this.onSelect;
        // The order must match ProfileFillLayout's parameters, with the three callbacks after
        // duration and the composer and flags last.
        AppUtils.ProfileFillLayout(this.modifier, this.count, this.enabled, this.selected, this.items, this.expanded, this.progress, this.visible, this.fillFraction, this.duration, onClick, onValueChange, onSelect, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
