/*
 * Replays one of two captured composable calls. Selector 0 shows LannoTorScreens.ConfirmDialog
 * with two strings, two Function0 callbacks, a modifier and a flag. Selector 1 renders
 * ListComposables.MessageBubble for a message with three composable blocks. The branches share
 * fields, so $conversationTitle holds a String or a Message, and first holds a String or a
 * ComposableBlock, depending on which constructor ran.
 */
package app.chat6;

import app.viewfinder.ListComposables;

import bestie.LannoTorScreens;

import composable.ComposableBlock;

import compose.ComposerScope;
import compose.ComposerUtils;

import io.getstream.chat.android.models.Message;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import lambdas.AnyFunction;

import app.display.Modifier2;

public final class MessageLambda implements Function2 {
    public final int $$changed;
    public final boolean $action;
    public final Object $conversationTitle;
    public final int $st;
    public final Modifier2 $state;
    public final int arity;
    public final Object first;
    public final AnyFunction second;
    public final AnyFunction third;

    /**
     * Its first int is the mask for updateChanged, and its last int passes through to
     * ConfirmDialog unchanged.
     */
    public MessageLambda(String str, String str2, Function0 function0, Function0 function02, Modifier2 modifier2, boolean z, int i, int i2) {
        this.arity = 0;
        this.$conversationTitle = str;
        this.first = str2;
        this.second = function0;
        this.third = function02;
        this.$state = modifier2;
        this.$action = z;
        this.$$changed = i;
        this.$st = i2;
    }

    public MessageLambda(Message message, boolean z, Modifier2 modifier2, int i, ComposableBlock composableBlock, ComposableBlock composableBlock2, ComposableBlock composableBlock3, int i2) {
        this.arity = 1;
        this.$conversationTitle = message;
        this.$action = z;
        this.$state = modifier2;
        this.$$changed = i;
        this.first = composableBlock;
        this.second = composableBlock2;
        this.third = composableBlock3;
        this.$st = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.arity;
        ComposerScope composer = (ComposerScope) obj;
        Number number = (Number) obj2;
        switch (i) {
            case 0:
                number.intValue();
                boolean z = this.$action;
                int changed = ComposerUtils.updateChanged(this.$$changed | 1);
                // $st passes unchanged as ConfirmDialog's final int.
                int i2 = this.$st;
                LannoTorScreens.ConfirmDialog((String) this.$conversationTitle, (String) this.first, (Function0) this.second, (Function0) this.third, this.$state, z, composer, changed, i2);
                return Unit.INSTANCE;
            default:
                number.intValue();
                // The two ints swap roles in this branch. $st is the mask fed to updateChanged,
                // while $$changed goes to MessageBubble as its fourth argument, matching the int
                // the second constructor took right after the modifier.
                int changed2 = ComposerUtils.updateChanged(this.$st | 1);
                ListComposables.MessageBubble((Message) this.$conversationTitle, this.$action, this.$state, this.$$changed, (ComposableBlock) this.first, (ComposableBlock) this.second, (ComposableBlock) this.third, composer, changed2);
                return Unit.INSTANCE;
        }
    }
}
