/*
 * A Function2 that replays one of two captured composable calls. Selector 0, set by the
 * constructor taking a Function0, calls renderOverlayContainer. Selector 1, set by the constructor
 * taking a SurfaceShape, calls ChatUtils.ShapedSurface. The untyped callback and scope slots carry
 * different types per branch, and invoke casts them to match. In both branches
 * this_StandardCardActions is the changed mask, ORed with 1 before updateChanged.
 */
package app.chat6;

import app.chat3.ChatComposeUtilsKt;

import arrangement.ArrangementSpacing;

import composable.ComposableBlock;

import compose.ComposerScope;
import compose.ComposerUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.chat.util.ChatUtils;

import scaling.ScaleMode;

import shape.SurfaceShape;

import app.display.Modifier2;

public final class ListLambda implements Function2 {
    public final int arity;
    /**
     * Holds a Function0 under selector 0 and a SurfaceShape under selector 1.
     */
    public final Object callback;
    public final ScaleMode placeable;
    /**
     * Holds a second ComposableBlock under selector 0 and an ArrangementSpacing under selector 1.
     */
    public final Object scope;
    public final Modifier2 state;
    public final ComposableBlock style;
    public final long time;
    public final int this_StandardCardActions;

    public ListLambda(long j, ScaleMode scaleMode, Modifier2 modifier2, SurfaceShape surfaceShape, ArrangementSpacing arrangementSpacing, ComposableBlock composableBlock, int i) {
        this.arity = 1;
        this.time = j;
        this.placeable = scaleMode;
        this.state = modifier2;
        this.callback = surfaceShape;
        this.scope = arrangementSpacing;
        this.style = composableBlock;
        this.this_StandardCardActions = i;
    }

    public ListLambda(Modifier2 modifier2, ScaleMode scaleMode, long j, Function0 function0, ComposableBlock composableBlock, ComposableBlock composableBlock2, int i) {
        this.arity = 0;
        this.state = modifier2;
        this.placeable = scaleMode;
        this.time = j;
        this.callback = function0;
        this.style = composableBlock;
        this.scope = composableBlock2;
        this.this_StandardCardActions = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.arity;
        ComposerScope composer = (ComposerScope) obj;
        Number number = (Number) obj2;
        switch (i) {
            case 0:
                number.intValue();
                int changed = ComposerUtils.updateChanged(this.this_StandardCardActions | 1);
                // scope is passed as the second composable block, right after style.
                ChatComposeUtilsKt.renderOverlayContainer(this.state, this.placeable, this.time, (Function0) this.callback, this.style, (ComposableBlock) this.scope, composer, changed);
                return Unit.INSTANCE;
            default:
                number.intValue();
                int changed2 = ComposerUtils.updateChanged(this.this_StandardCardActions | 1);
                // The argument order differs from branch 0: time comes first here, then placeable
                // and state.
                ChatUtils.ShapedSurface(this.time, this.placeable, this.state, (SurfaceShape) this.callback, (ArrangementSpacing) this.scope, this.style, composer, changed2);
                return Unit.INSTANCE;
        }
    }
}
