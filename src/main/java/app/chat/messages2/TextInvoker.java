package app.chat.messages2;

import androidx.compose.runtime.internal.ComposableLambda;

import androidx.compose.ui.Modifier;

import app.chat3.AttachmentUtils;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Deferred re-invocation of textAction with the captured arguments and changed mask.
 */
public final class TextInvoker implements Function2 {
    public final String text;
    public final long color;
    public final ComposableLambda content;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int changed;

    public TextInvoker(String text, long color, ComposableLambda content, Function0 onClick, Modifier modifier, int changed) {
        this.text = text;
        this.color = color;
        this.content = content;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // ORing in 1 marks the call as forced so it recomposes instead of being skipped.
        AttachmentUtils.textAction(this.text, this.color, this.content, this.onClick, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
