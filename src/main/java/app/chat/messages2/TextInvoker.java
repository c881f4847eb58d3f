/*
 * Stores the arguments of one AttachmentUtils.textAction call (text, color, content, click handler
 * and modifier) and replays them with the given Composer when invoked.
 */
package app.chat.messages2;

import composables.ComposableLambda;

import modifier.ModifierCompanion;

import app.chat3.AttachmentUtils;

import compose.Composer;
import compose.ComposerUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextInvoker implements Function2 {
    public final String text;
    /**
     * color is a raw long forwarded unchanged to textAction.
     */
    public final long color;
    public final ComposableLambda content;
    public final Function0 onClick;
    public final ModifierCompanion modifier;
    public final int changed;

    public TextInvoker(String text, long color, ComposableLambda content, Function0 onClick, ModifierCompanion modifier, int changed) {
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
        // 1 is ORed into the stored changed flags before updateChangedFlags, so 0 becomes 1 and 6
        // becomes 7.
        AttachmentUtils.textAction(this.text, this.color, this.content, this.onClick, this.modifier, composer, ComposerUtils.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
