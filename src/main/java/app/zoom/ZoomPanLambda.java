/*
 * Has the same shape as ZoomGestureLambda without a long-press callback. It captures the key,
 * scale limits, initial scale and offset plus seven callbacks, and renders them through
 * ButtonComposable.zoomableWithTap whenever it is invoked with a Composer.
 */
package app.zoom;

import components.ButtonComposable;

import compose.Composer;
import compose.ComposerUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ZoomPanLambda implements Function2 {
    public final float $maxScale;
    public final float $minScale;
    public final float $initialScale;
    public final long $initialOffset;
    public final Function1 $onOffsetX;
    public final Function1 $onOffsetY;
    public final Function1 $onReset;
    public final Function0 $onStart;
    public final Function0 $onEnd;
    public final Function0 $onTap;
    public final Function1 $onScale;
    public final String $key;

    /**
     * The Function1 parameters map to onScale, onOffsetX, onOffsetY and onReset, and the Function0
     * ones map to onStart, onEnd and onTap; the final int is dropped.
     */
    public ZoomPanLambda(String str, float f, float f2, float f3, long j, Function1 function1, Function1 function12, Function1 function13, Function1 function14, Function0 function0, Function0 function02, Function0 function03, int i) {
        this.$key = str;
        this.$minScale = f;
        this.$maxScale = f2;
        this.$initialScale = f3;
        this.$initialOffset = j;
        this.$onScale = function1;
        this.$onOffsetX = function12;
        this.$onOffsetY = function13;
        this.$onReset = function14;
        this.$onStart = function0;
        this.$onEnd = function02;
        this.$onTap = function03;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Only the Composer is used from the call; the Number argument is read and ignored.
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int $changed = ComposerUtils.updateChangedFlags(115015681);
        // The changed value is computed fresh on each call from a constant, so it never reflects
        // the caller's change bits.
        ButtonComposable.zoomableWithTap(this.$key, this.$minScale, this.$maxScale, this.$initialScale, this.$initialOffset, this.$onScale, this.$onOffsetX, this.$onOffsetY, this.$onReset, this.$onStart, this.$onEnd, this.$onTap, composer, $changed);
        return Unit.INSTANCE;
    }
}
