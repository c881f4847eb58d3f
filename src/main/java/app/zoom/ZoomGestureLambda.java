/*
 * Captures thirteen settings and callbacks for a zoomable element that also reacts to long
 * presses. Each time it is invoked with a Composer, it renders them through
 * ButtonComposable.zoomableWithLongPress.
 */
package app.zoom;

import components.ButtonComposable;

import compose.Composer;
import compose.ComposerUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ZoomGestureLambda implements Function2 {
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
    public final Function0 $onLongPress;
    public final Function1 $onScale;
    public final String $key;

    /**
     * The four Function0 parameters map in order to onStart, onEnd, onTap and onLongPress; the
     * trailing int is not stored.
     */
    public ZoomGestureLambda(String str, float f, float f2, float f3, long j, Function1 function1, Function1 function12, Function1 function13, Function1 function14, Function0 function0, Function0 function02, Function0 function03, Function0 function04, int i) {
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
        this.$onLongPress = function04;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int $changed = ComposerUtils.updateChangedFlags(115015681);
        // Arguments go out in constructor order, with onLongPress last before the Composer, so any
        // reorder here must match zoomableWithLongPress.
        ButtonComposable.zoomableWithLongPress(this.$key, this.$minScale, this.$maxScale, this.$initialScale, this.$initialOffset, this.$onScale, this.$onOffsetX, this.$onOffsetY, this.$onReset, this.$onStart, this.$onEnd, this.$onTap, this.$onLongPress, composer, $changed);
        return Unit.INSTANCE;
    }
}
