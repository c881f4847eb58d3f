/*
 * Captures the settings and callbacks for a zoomable element and renders it through
 * ButtonComposable.zoomable when called with a Composer. The captured values are fixed at
 * construction, so only the Composer changes between calls.
 */
package app.zoom;

import components.ButtonComposable;

import compose.Composer;
import compose.ComposerUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ZoomBoundsLambda implements Function2 {
    public final float $maxScale;
    public final float $minScale;
    public final float $initialScale;
    public final long $initialOffset;
    public final Function1 $onOffsetX;
    public final Function1 $onOffsetY;
    public final Function1 $onReset;
    public final Function1 $onScale;
    public final String $key;

    /**
     * The Function1 parameters map in order to onScale, onOffsetX, onOffsetY and onReset; the
     * trailing int is not stored.
     */
    public ZoomBoundsLambda(String str, float f, float f2, float f3, long j, Function1 function1, Function1 function12, Function1 function13, Function1 function14, int i) {
        this.$key = str;
        this.$minScale = f;
        this.$maxScale = f2;
        this.$initialScale = f3;
        this.$initialOffset = j;
        this.$onScale = function1;
        this.$onOffsetX = function12;
        this.$onOffsetY = function13;
        this.$onReset = function14;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int $changed = ComposerUtils.updateChangedFlags(1);
        ButtonComposable.zoomable(this.$key, this.$minScale, this.$maxScale, this.$initialScale, this.$initialOffset, this.$onScale, this.$onOffsetX, this.$onOffsetY, this.$onReset, composer, $changed);
        return Unit.INSTANCE;
    }
}
