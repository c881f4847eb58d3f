/*
 * Restart lambda that re-invokes FieldComposables.labeledField with every argument captured at
 * creation, including the trailing icon and the default-parameter mask, so the labeled field can
 * be recomposed on its own.
 */
package app.ui.nav2;

import compose.Composer;
import compose.ComposerUtils;
import compose.internal.ComposableLambda;

import fields.FieldComposables;

import modifier.Modifier;
import modifier.ModifierCompanion;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FieldContent implements Function2 {
    public final Modifier $modifier;
    public final String $text;
    public final ModifierCompanion $titleModifier;
    public final boolean $enabled;
    public final String $placeholder;
    public final int $maxLines;
    public final ModifierCompanion $contentModifier;
    public final int minLines;
    public final ComposableLambda trailingIcon;
    /**
     * Change flags saved from the original call; invoke sets their lowest bit before passing them
     * on.
     */
    public final int changed;
    /**
     * Mask of the parameters that used defaults, passed through unchanged on every redraw.
     */
    public final int $$default;

    public FieldContent(Modifier modifier, String str, ModifierCompanion titleModifier, boolean z, String str2, int maxLines, ModifierCompanion contentModifier, int minLines, ComposableLambda trailingIcon, int changed, int defaults) {
        this.$modifier = modifier;
        this.$text = str;
        this.$titleModifier = titleModifier;
        this.$enabled = z;
        this.$placeholder = str2;
        this.$maxLines = maxLines;
        this.$contentModifier = contentModifier;
        this.minLines = minLines;
        this.trailingIcon = trailingIcon;
        this.changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // updateChangedFlags rewrites the saved flags for a fresh call. The Integer argument that
        // invoke receives is only null-checked and otherwise unused.
        int changedFlags = ComposerUtils.updateChangedFlags(this.changed | 1);
        ComposableLambda trailingIcon = this.trailingIcon;
        int defaults = this.$$default;
        // Arguments are forwarded in the same order the constructor received them, with the
        // composer inserted just before the two flag words.
        FieldComposables.labeledField(this.$modifier, this.$text, this.$titleModifier, this.$enabled, this.$placeholder, this.$maxLines, this.$contentModifier, this.minLines, trailingIcon, composer, changedFlags, defaults);
        return Unit.INSTANCE;
    }
}
