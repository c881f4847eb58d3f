/*
 * Captures the arguments of one ReactionComposables.inputField call so that it can be repeated
 * later given only a composer. The composer arrives as the first argument, and the second must be
 * an Integer, which is unboxed and dropped.
 */
package app.chat.ui9;

import app.chat3.ReactionComposables;

import compose.ComposerHandle;
import compose.ComposerUtils;

import compose.layout.ArrangementSpacing;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import modifiers.ModifierChain;

import runtime.TrackedLambda;

import shapes.ShapeSpec;

import compose.layout.TypographySpec;

public final class StyledContentLambda implements Function2 {
    public final String text;
    public final Function1 onClick;
    public final ModifierChain modifier;
    public final boolean enabled;
    public final int flags;
    public final ShapeSpec shape;
    public final ArrangementSpacing colors;
    public final TypographySpec typography;
    public final TrackedLambda style;
    /**
     * These are two changed-flag words from the captured call, and they are treated differently
     * when it is repeated.
     */
    public final int changedA;
    public final int changedB;

    public StyledContentLambda(String text, Function1 onClick, ModifierChain modifier, boolean enabled, int flags, ShapeSpec shape, ArrangementSpacing colors, TypographySpec typography, TrackedLambda style, int changedA, int changedB) {
        this.text = text;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.flags = flags;
        this.shape = shape;
        this.colors = colors;
        this.typography = typography;
        this.style = style;
        this.changedA = changedA;
        this.changedB = changedB;
    }

    @Override
    public final Object invoke(Object thisIndex, Object varToCheck) {
        ComposerHandle composer = (ComposerHandle) thisIndex;
        ((Integer) varToCheck).intValue();
        // Only changedA gets its low bit set and passes through updateChangedFlags; a value of 4,
        // for example, becomes 5 first. changedB is forwarded unchanged as the last argument.
        int i = ComposerUtils.updateChangedFlags(this.changedA | 1);
        TrackedLambda composableLambda = this.style;
        int i2 = this.changedB;
        ReactionComposables.inputField(this.text, this.onClick, this.modifier, this.enabled, this.flags, this.shape, this.colors, this.typography, composableLambda, composer, i, i2);
        return Unit.INSTANCE;
    }
}
