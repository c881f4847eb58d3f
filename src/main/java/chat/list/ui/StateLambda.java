package chat.list.ui;

import items.ChatListMessageItem;

import app.chat.ui7.ChatUiKt;
import app.chat3.ChatComposeUtilsKt;
import app.chat3.MediaUtils;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import messageitems.ButtonComposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * kind picks the target: 0 calls ButtonComposable.itemState, 1 calls ChatUiKt.itemState, 2 and 3
 * both call ChatComposeUtilsKt.itemState, and any other value calls MediaUtils.itemState.
 */
public final class StateLambda implements Function2 {
    public final int kind;
    public final ChatListMessageItem state;
    public final int changedBits;

    /**
     * The mask precedes the kind in the arguments, but kind is assigned first.
     */
    public StateLambda(ChatListMessageItem chatListMessageItem, int i, int i2) {
        this.kind = i2;
        this.state = chatListMessageItem;
        this.changedBits = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The same low-bit adjustment is applied to the mask in every branch.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                ButtonComposable.itemState(this.state, composer, changed);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                ChatUiKt.itemState(this.state, composer2, changed2);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changed3 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                ChatComposeUtilsKt.itemState(this.state, composer3, changed3);
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changed4 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                ChatComposeUtilsKt.itemState(this.state, composer4, changed4);
                return Unit.INSTANCE;
            default:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changed5 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                MediaUtils.itemState(this.state, composer5, changed5);
                return Unit.INSTANCE;
        }
    }
}
