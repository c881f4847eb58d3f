/*
 * Stores the arguments of one AttachmentUtils.iconTextButton call and replays the call when
 * invoked with a Composer, returning Unit.
 */
package app.chat.messages2;

import modifier.Modifier2;

import painter.Painter;

import app.chat3.AttachmentUtils;

import compose.Composer;
import compose.ComposerUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DeferredContentInvoker implements Function2 {
    public final Modifier2 modifier;
    public final Function0 onClick;
    /**
     * On each invoke, changed is ORed with 1 before updateChangedFlags, while changed1 is passed
     * on unchanged as the last argument.
     */
    public final int changed;
    public final int changed1;
    public final Painter style;
    public final long textSize;
    public final String text;
    public final long tint;

    /**
     * textSize and tint are raw long values forwarded as they are, and iconTextButton receives the
     * arguments in this parameter order.
     */
    public DeferredContentInvoker(Modifier2 modifier, String text, long textSize, Painter style, long tint, Function0 onClick, int changed, int changed1) {
        this.modifier = modifier;
        this.text = text;
        this.textSize = textSize;
        this.style = style;
        this.tint = tint;
        this.onClick = onClick;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        AttachmentUtils.iconTextButton(this.modifier, this.text, this.textSize, this.style, this.tint, this.onClick, composer, ComposerUtils.updateChangedFlags(this.changed | 1), this.changed1);
        return Unit.INSTANCE;
    }
}
