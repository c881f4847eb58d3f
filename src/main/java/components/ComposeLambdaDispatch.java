/*
 * Replays a call to one of two button composables, ButtonComposable.draw or FlowDebouncer.draw,
 * from values captured at construction. The kind number picks the target. Both branches share the
 * same steps: cast the Composer, check the changed argument, convert the stored flags, and forward
 * everything. They differ only in the callee and in the type the icon is cast to.
 */
package components;

import app.flow3.PlaybackMonitor;

import compose.Composer;
import compose.ComposerUtils;

import modifiers.Modifier2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import painter.Painter;

import buttons.ButtonComposable;
import buttons.FlowDebouncer;

import layout.ArrangementSpacing;

/**
 * Composable lambda for one of two button variants, chosen by {@code kind}.
 */
public final class ComposeLambdaDispatch implements Function2 {

    /**
     * Kind 0 routes invoke to ButtonComposable.draw; every other value, negatives included, routes
     * to FlowDebouncer.draw.
     */
    public final int kind;

    public final Function0 onClick;
    public final String label;
    public final Modifier2 style;
    public final EditMode shape;
    public final Enablement colors;
    /**
     * Declared as Object because its type depends on kind: ArrangementSpacing for kind 0 and
     * Painter otherwise. A mismatch throws ClassCastException only when invoke runs, not at
     * construction.
     */
    public final Object icon;
    public final PlaybackMonitor modifier;

    public final int flags;
    public final int extraFlags;

    /**
     * kind is the last parameter even though it is the first field; the textStyle argument is
     * stored in style.
     */
    public ComposeLambdaDispatch(Function0 onClick, String label, Modifier2 textStyle, EditMode shape, Enablement colors,
                                 Object icon, PlaybackMonitor modifier, int flags, int extraFlags, int kind) {
        this.kind = kind;
        this.onClick = onClick;
        this.label = label;
        this.style = textStyle;
        this.shape = shape;
        this.colors = colors;
        this.icon = icon;
        this.modifier = modifier;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // The low bit is forced on before conversion; for example, flags 4 becomes 5,
                // while extraFlags below is passed on unchanged.
                int changed = ComposerUtils.changedBits(this.flags | 1);
                PlaybackMonitor modifier = this.modifier;
                int defaults = this.extraFlags;
                ButtonComposable.draw(this.onClick, this.label, this.style,
                        this.shape, this.colors, (ArrangementSpacing) this.icon, modifier, composer, changed, defaults);
                return Unit.INSTANCE;

            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changed = ComposerUtils.changedBits(this.flags | 1);
                PlaybackMonitor modifier = this.modifier;
                int defaults = this.extraFlags;
                FlowDebouncer.draw(this.onClick, this.label, this.style,
                        this.shape, this.colors, (Painter) this.icon, modifier, composer, changed, defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
