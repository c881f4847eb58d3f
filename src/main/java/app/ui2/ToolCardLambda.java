/*
 * Captures the arguments of one ToolCardRenderer.render call so a Composer can run it later as a
 * two-argument function. invoke casts the composer and computes flags with
 * ComposerUtils.updateChangedFlags(1). It then forwards every stored field, followed by the
 * Composer, the flags and defaults, and returns Unit.
 */
package app.ui2;

import app.ui2.render.ToolCardRenderer;

import compose.Composer;
import compose.ComposerUtils;

import ui.layout.Modifier2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToolCardLambda implements Function2 {
    public final Modifier2 modifier;
    public final float size;
    public final String subtitle;
    public final String color;
    public final String label;
    public final boolean enabled;
    public final ToolCardColors colors;
    public final Function0 icon;
    /**
     * Passed unchanged as render's final argument, after the Composer and the computed flags.
     */
    public final int defaults;

    /**
     * The field order here matches the order invoke passes to render, so a new parameter must be
     * added in both places.
     */
    public ToolCardLambda(Modifier2 modifier, float size, String subtitle, String color, String label, boolean enabled, ToolCardColors colors, Function0 icon, int changed, int defaults) {
        this.modifier = modifier;
        this.size = size;
        this.subtitle = subtitle;
        this.color = color;
        this.label = label;
        this.enabled = enabled;
        this.colors = colors;
        this.icon = icon;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        ((Integer) changed).intValue();
        int flags = ComposerUtils.updateChangedFlags(1);
        ToolCardRenderer.render(this.modifier, this.size, this.subtitle, this.color, this.label, this.enabled, this.colors, this.icon, c, flags, this.defaults);
        return Unit.INSTANCE;
    }
}
