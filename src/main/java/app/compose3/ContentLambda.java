/*
 * Replays one of two captured composables with the composer handed to invoke. Selector 0 calls
 * ChatUiUtils.ImageWithAlignment with a long, two ChatScreenState values and a layout config.
 * Selector 1 calls NewChatScreenKt.ContentContainer with a modifier, a long, a callback and a
 * content block. The second, third and this_AnimatedContent slots are cast per branch, so each
 * selector works only with the constructor that sets it.
 */
package app.compose3;

import app.chat.ui8.ChatUiUtils;
import app.ui6.NewChatScreenKt;

import chatconfig.ChatLayoutConfig;
import chatconfig.ChatScreenState;

import composable.ComposableBlock;

import compose.ComposerScope;
import compose.ComposerUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.display.Modifier2;

public final class ContentLambda implements Function2 {
    public final int $$changed;
    public final int arity;
    public final long first;
    public final Object second;
    public final Object third;
    public final Object this_AnimatedContent;

    public ContentLambda(long j, ChatScreenState state, ChatLayoutConfig config, ChatScreenState otherState, int i) {
        this.arity = 0;
        this.first = j;
        this.second = state;
        this.this_AnimatedContent = config;
        this.third = otherState;
        this.$$changed = i;
    }

    /**
     * The first int argument i is dropped; only i2 is kept, in $$changed.
     */
    public ContentLambda(Modifier2 modifier2, long j, Function0 function0, ComposableBlock composableBlock, int i, int i2) {
        this.arity = 1;
        this.second = modifier2;
        this.first = j;
        this.third = function0;
        this.this_AnimatedContent = composableBlock;
        this.$$changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.arity;
        ComposerScope composer = (ComposerScope) obj;
        Number number = (Number) obj2;
        switch (i) {
            case 0:
                number.intValue();
                int changed = ComposerUtils.updateChanged(this.$$changed | 1);
                ChatUiUtils.ImageWithAlignment(this.first, (ChatScreenState) this.second, (ChatLayoutConfig) this.this_AnimatedContent, (ChatScreenState) this.third, composer, changed);
                return Unit.INSTANCE;
            default:
                number.intValue();
                // This branch ignores the stored value when building the mask: it always passes
                // the constant 3073 through updateChanged and hands $$changed to ContentContainer
                // as the last argument.
                int changed2 = ComposerUtils.updateChanged(3073);
                NewChatScreenKt.ContentContainer((Modifier2) this.second, this.first, (Function0) this.third, (ComposableBlock) this.this_AnimatedContent, composer, changed2, this.$$changed);
                return Unit.INSTANCE;
        }
    }
}
