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

/**
 * Composable lambda that replays one stored call, chosen by kind, with the stored changed and
 * default flags.
 */
public final class ComposableCall implements Function2 {
    public final int kind;
    public final Object target;
    public final Object content;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * This constructor always sets kind 1, where changedFlags is passed to pickerScreen as a plain
     * argument and defaultFlags is the changed value.
     */
    public ComposableCall(int changedFlags, int defaultFlags, androidx.compose.runtime.internal.ComposableLambda content, NoOpModifier target) {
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
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;

        // Kinds 0 to 4 ignore the incoming changed value except to throw on null; the default kind
        // forwards it.
        switch (index) {
            case 0: {
                ((Integer) changedObj).getClass();
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ChannelNameFormatter.frame((androidx.compose.ui.Modifier) this.target, (androidx.compose.runtime.internal.ComposableLambda) this.content, composer, flags, this.defaultFlags);
                return Unit.INSTANCE;
            }

            case 1: {
                ((Integer) changedObj).getClass();
                // Kind 1 swaps the roles: defaultFlags, ORed with 1, becomes the changed value.
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags | 1);
                PickerScreens.pickerScreen((NoOpModifier) this.target, this.changedFlags, (androidx.compose.runtime.internal.ComposableLambda) this.content, composer, flags);
                return Unit.INSTANCE;
            }

            case 2: {
                ((Integer) changedObj).getClass();
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ContentRenderer.render((androidx.compose.ui.Modifier) this.target, (ContentModel) this.content, composer, flags, this.defaultFlags);
                return Unit.INSTANCE;
            }

            case 3: {
                ((Integer) changedObj).getClass();
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ChatUiUtils.ItemCard((androidx.compose.ui.Modifier) this.target, (ProActiveMessageAlertDialogUiModel) this.content, composer, flags, this.defaultFlags);
                return Unit.INSTANCE;
            }

            case 4: {
                ((Integer) changedObj).getClass();
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ChatComposeUtilsKt.renderMessageView((MessageRenderModel) this.target, (MessageContent) this.content, composer, flags, this.defaultFlags);
                return Unit.INSTANCE;
            }

            // Any kind outside 0 to 4 is taken as a banner, so the target must be a String and the
            // content a Function1.
            default: {
                // Returns whatever BannerKt.a returns, not Unit.INSTANCE.
                return BannerKt.a((String) this.target, (Function1) this.content, this.changedFlags, this.defaultFlags, composer, (Integer) changedObj);
            }
        }
    }
}
