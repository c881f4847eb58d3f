/*
 * Restart lambda that re-invokes ToggleComposables.toggleItem with the modifier, callbacks, texts,
 * line limit and switch values captured at creation, so the toggle row can be recomposed by
 * itself.
 */
package app.ui.nav2;

import compose.Composer;
import compose.ComposerUtils;

import modifier.Modifier;

import toggles.ToggleComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ToggleItemContent implements Function2 {
    public final Modifier $modifier;
    public final Function1 $onValueChange;
    public final Function1 $onFocusChange;
    public final String $title;
    public final String $text;
    public final String $note;
    public final int $maxLines;
    /**
     * Switch position as captured. It is final, so a toggle changes it only through
     * onCheckedChange and a newly built instance.
     */
    public final boolean $checked;
    public final Function1 $onCheckedChange;
    public final boolean $enabled;
    public final boolean $singleLine;

    public ToggleItemContent(Modifier modifier2, Function1 onValueChange, Function1 onFocusChange, String title, String text, String note, int maxLines, boolean checked, Function1 onCheckedChange,
            boolean enabled, boolean singleLine, int changed) {
        this.$modifier = modifier2;
        this.$onValueChange = onValueChange;
        this.$onFocusChange = onFocusChange;
        this.$title = title;
        this.$text = text;
        this.$note = note;
        this.$maxLines = maxLines;
        this.$checked = checked;
        this.$onCheckedChange = onCheckedChange;
        this.$enabled = enabled;
        this.$singleLine = singleLine;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // The change flags come from a fixed constant passed through updateChangedFlags, so every
        // redraw uses the same flags. The Integer argument is only null-checked.
        int changed = ComposerUtils.updateChangedFlags(1572865);
        boolean enabled = this.$enabled;
        boolean singleLine = this.$singleLine;
        // Arguments follow toggleItem's positional order, with the composer and flag word last;
        // enabled and singleLine come from the captured fields.
        ToggleComposables.toggleItem($modifier, $onValueChange, this.$onFocusChange, $title, $text, $note, $maxLines, $checked, this.$onCheckedChange, enabled, singleLine, composer, changed);
        return Unit.INSTANCE;
    }
}
