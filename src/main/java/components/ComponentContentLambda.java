/*
 * Captures every argument of one DayKey.render call and replays it when Compose invokes the lambda
 * with a Composer. The captured values are fixed at construction. Each invoke converts the two
 * stored flag words through ComposerUtils.changedBits and forwards them along with the captured
 * values and the incoming Composer.
 */
package components;

import app.flow3.PlaybackMonitor;

import widgets.DayKey;

import compose.Composer;
import compose.ComposerUtils;

import modifiers.Modifier2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import painter.Painter;

import layout.LayoutScope;

/**
 * Composable lambda that forwards its captured values to {@code DayKey.render}.
 */
public final class ComponentContentLambda implements Function2 {

    public final Function0 onClick;
    public final String text;
    public final Modifier2 textStyle;
    public final EditMode shape;
    public final Enablement enablement;
    public final boolean enabled;
    public final PlaybackMonitor modifier;
    public final Painter icon;
    public final LayoutScope colors;
    public final long width;
    public final long height;
    public final long padding;
    public final int flags;
    public final int extraFlags;

    /**
     * Parameter and field names do not line up: the argument named colors is stored in enablement,
     * and the argument named layoutScope is stored in colors. Callers must pass values in
     * parameter order, not by field name.
     */
    public ComponentContentLambda(Function0 onClick, String text, Modifier2 textStyle, EditMode shape,
                                  Enablement colors, boolean enabled, PlaybackMonitor modifier, Painter icon,
                                  LayoutScope layoutScope, long width, long height, long padding, int flags, int extraFlags) {
        this.onClick = onClick;
        this.text = text;
        this.textStyle = textStyle;
        this.shape = shape;
        this.enablement = colors;
        this.enabled = enabled;
        this.modifier = modifier;
        this.icon = icon;
        this.colors = layoutScope;
        this.width = width;
        this.height = height;
        this.padding = padding;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    /**
     * The changed argument must be an Integer: the cast throws ClassCastException for other types,
     * and getClass throws NullPointerException for null. Its value is then not used, because the
     * bits come from the captured flags.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        changedArg = (Integer) changedArg;
        changedArg.getClass();
        // Setting the low bit before conversion forces it on whatever flags holds; for example,
        // flags 6 becomes 7.
        int changed = ComposerUtils.changedBits(this.flags | 1);
        int changedDefaults = ComposerUtils.changedBits(this.extraFlags);
        LayoutScope colors = this.colors;
        long padding = this.padding;
        DayKey.render(this.onClick, this.text, this.textStyle, this.shape,
                this.enablement, this.enabled, this.modifier, this.icon, colors, this.width, this.height, padding, composer, changed, changedDefaults);
        // Function2 must return an object, so the Kotlin Unit singleton stands in for no result.
        return Unit.INSTANCE;
    }
}
