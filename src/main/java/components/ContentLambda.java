/*
 * Replays a ComposeHelpers.loadingIndicator call with a size, tint, selected flag and nested
 * content captured at construction. Each invoke supplies the incoming Composer and a changed value
 * derived from a fixed constant.
 */
package components;

import app.ui.compose3.ComposeHelpers;

import composable.ComposableLambda;

import compose.Composer;
import compose.ComposerUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambda that forwards its captured values to {@code ComposeHelpers.loadingIndicator}.
 */
public final class ContentLambda implements Function2 {

    public final float size;
    public final long tint;
    public final boolean selected;
    public final ComposableLambda content;

    public ContentLambda(float size, long tint, boolean selected, ComposableLambda content, int changed) {
        this.size = size;
        this.tint = tint;
        this.selected = selected;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        changedArg = (Integer) changedArg;
        // Throws if the changed argument is null or not an Integer, though its value is not used
        // afterwards.
        changedArg.getClass();
        // The bits come from the constant 3073 rather than from the incoming argument or the
        // constructor's changed parameter, so every invocation passes the same value.
        int changedBits = ComposerUtils.changedBits(3073);
        ComposableLambda composableLambda = this.content;
        ComposeHelpers.loadingIndicator(this.size, this.tint, this.selected, composableLambda, composer, changedBits);
        return Unit.INSTANCE;
    }
}
