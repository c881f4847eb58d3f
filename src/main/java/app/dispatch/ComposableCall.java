/*
 * Stores one of six composable calls as a Function2 that takes a composer and an Integer, so the
 * call and its captured target, content and two int values can run later. The kind field picks the
 * callee. Kinds 0 to 4 each name one renderer, and any other value goes to the banner call in the
 * default branch. The typed constructor fixes kind 1, and the general one takes kind from the
 * caller.
 */
package app.dispatch;

import app.chat.ui8.ChatUiUtils;
import app.chat3.ChatComposeUtilsKt;
import app.compose2.NoOpModifier;
import app.compose2.PickerScreens;
import app.preview.ProActiveMessageAlertDialogUiModel;

import cards.ContentModel;
import cards.ContentRenderer;

import chat.MessageRenderModel;
import chat.ui.ChannelNameFormatter;

import com.braze.jetpackcompose.banners.BannerKt;

import messages.MessageContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableCall implements Function2 {
    /**
     * Read once at the start of invoke. For example, kind 7 is not a numbered case, so it reaches
     * BannerKt.a.
     */
    public final int kind;
    public final Object target;
    public final Object content;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * The parameter order differs from what the field names suggest. defaultFlags is the value
     * later combined with 1 for pickerScreen, while changedFlags is handed to it as a plain second
     * argument.
     */
    public ComposableCall(int changedFlags, int defaultFlags, b1.e_2 content, NoOpModifier target) {
        this.kind = 1;
        this.target = target;
        this.changedFlags = changedFlags;
        this.content = content;
        this.defaultFlags = defaultFlags;
    }

    public ComposableCall(Object target, Object content, int changedFlags, int defaultFlags, int kind) {
        this.kind = kind;
        this.target = target;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int index = this.kind;
        T0.k_2 composer = (T0.k_2) composerObj;

        switch (index) {
            // The cast throws for a non-Integer argument. The flags are rebuilt from the stored
            // changedFlags instead; for example, 4 becomes 4 | 1 = 5 before it goes through
            // T0.v_2.K.
            case 0: {
                ((Integer) changedObj).getClass();
                int flags = T0.v_2.K(this.changedFlags | 1);
                ChannelNameFormatter.frame((f1.r_2) this.target, (b1.e_2) this.content, composer, flags, this.defaultFlags);
                return Unit.INSTANCE;
            }

            case 1: {
                ((Integer) changedObj).getClass();
                // Unlike the other numbered cases, this one ORs defaultFlags with 1 and passes
                // changedFlags through as pickerScreen's second argument.
                int flags = T0.v_2.K(this.defaultFlags | 1);
                PickerScreens.pickerScreen((NoOpModifier) this.target, this.changedFlags, (b1.e_2) this.content, composer, flags);
                return Unit.INSTANCE;
            }

            case 2: {
                ((Integer) changedObj).getClass();
                int flags = T0.v_2.K(this.changedFlags | 1);
                ContentRenderer.render((f1.r_2) this.target, (ContentModel) this.content, composer, flags, this.defaultFlags);
                return Unit.INSTANCE;
            }

            case 3: {
                ((Integer) changedObj).getClass();
                int flags = T0.v_2.K(this.changedFlags | 1);
                ChatUiUtils.ItemCard((f1.o_2) this.target, (ProActiveMessageAlertDialogUiModel) this.content, composer, flags, this.defaultFlags);
                return Unit.INSTANCE;
            }

            case 4: {
                ((Integer) changedObj).getClass();
                int flags = T0.v_2.K(this.changedFlags | 1);
                ChatComposeUtilsKt.renderMessageView((MessageRenderModel) this.target, (MessageContent) this.content, composer, flags, this.defaultFlags);
                return Unit.INSTANCE;
            }

            default: {
                // The default branch returns whatever BannerKt.a returns instead of Unit. It hands
                // over the incoming Integer without the OR with 1.
                return BannerKt.a((String) this.target, (Function1) this.content, this.changedFlags, this.defaultFlags, composer, (Integer) changedObj);
            }
        }
    }
}
