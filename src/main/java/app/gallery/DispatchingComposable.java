package app.gallery;

import Q0.P2_2;

import allchats.AllChatsContent;

import cards.CardPayload;

import app.chat.actions.ChatState;
import app.chat.actions.ChatViewModel;

import app.chat.init.ChatScreenState;

import chat.message.SourceItem;

import chatmodel.ChatViewModel2;

import app.chat.ui7.ChatError;
import app.chat.ui7.ChatUiKt;

import app.chat.ui8.ChatUiUtils;

import app.chat3.AttachmentUtils;
import app.chat3.ChannelComposables;
import app.chat3.PollOptionRow;
import app.chat3.ReactionComposables;

import columns.ColumnIndexes;

import app.ui.content2.ButtonsItem;
import app.ui.content2.LinkItem;
import app.ui.content2.TextItem;

import emoji.EmojiContent;

import emojistate.EmojiState;

import groupimage.ChangeGroupImageViewState;

import io.getstream.chat.android.compose.ui.attachments.preview.MediaGalleryPreviewActivity;
import io.getstream.chat.android.models.Member;
import io.getstream.chat.android.models.Message;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.message.actions.FavoriteInChatViewState;

import permissions.PermissionStatusChecks;

import quotes.QuoteComposables;

import rendering.RenderHelper;

import session.SessionScreen;

import app.compose2.StyledProps;

import app.theme3.ThemeMode;

/**
 * Two-argument composable dispatcher; variant picks which content call runs with the stored first
 * and second values.
 */
public final class DispatchingComposable implements Function2 {
    public final int variant;
    public final Object first;
    public final Object second;

    /**
     * Variant is the last argument; the third int is not stored.
     */
    public DispatchingComposable(Object obj, Object obj2, int i, int i2) {
        this.variant = i2;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Builds variant 22, the default branch, which passes the message to the callback.
     */
    public DispatchingComposable(Function1 first, Message second) {
        this.variant = 22;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each branch casts first and second to the types its target expects, so a variant must be
        // paired with matching values at construction.
        switch (this.variant) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                // The flags are derived from a fixed constant, not from the caller's changed
                // value; each branch uses the constant its target requires.
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49);
                ImagineImageGalleryKt.showConfirmDialog((DismissEvent) this.first, (Function0) this.second, composer, flags);
                return Unit.INSTANCE;
            case 1:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                // Reads the companion only for its side effect of loading the class.
                np.e_2 companion = MediaGalleryPreviewActivity.g;
                int flags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                Message message = (Message) this.second;
                ((MediaGalleryPreviewActivity) this.first).s(message, composer2, flags2);
                return Unit.INSTANCE;
            case 2:
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                np.e_2 companion2 = MediaGalleryPreviewActivity.g;
                int flags3 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
                ((MediaGalleryPreviewActivity) this.first).h((androidx.compose.ui.Modifier) this.second, composer3, flags3);
                return Unit.INSTANCE;
            case 3:
                androidx.compose.runtime.Composer composer4 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int flags4 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                ReactionComposables.LinkItemContent((LinkItem) this.first, (StyledProps) this.second, composer4, flags4);
                return Unit.INSTANCE;
            case 4:
                androidx.compose.runtime.Composer composer5 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int flags5 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                ReactionComposables.ButtonsItemContent((ButtonsItem) this.first, (StyledProps) this.second, composer5, flags5);
                return Unit.INSTANCE;
            case 5:
                androidx.compose.runtime.Composer composer6 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int flags6 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                ReactionComposables.TextItemContent((TextItem) this.first, (StyledProps) this.second, composer6, flags6);
                return Unit.INSTANCE;
            case 6:
                androidx.compose.runtime.Composer composer7 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int flags7 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(55);
                RenderHelper.ChatViewModelContent((ChatViewModel) this.first, (Function1) this.second, composer7, flags7);
                return Unit.INSTANCE;
            case 7:
                androidx.compose.runtime.Composer composer8 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int flags8 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(55);
                RenderHelper.ChatStateContent((ChatState) this.first, (Function1) this.second, composer8, flags8);
                return Unit.INSTANCE;
            case 8:
                androidx.compose.runtime.Composer composer9 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int flags9 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                PermissionStatusChecks.CardPayloadContent((CardPayload) this.first, (Function1) this.second, composer9, flags9);
                return Unit.INSTANCE;
            case 9:
                androidx.compose.runtime.Composer composer10 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int flags10 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                ChannelComposables.ChannelTitle((String) this.first, (f1.o_2) this.second, composer10, flags10);
                return Unit.INSTANCE;
            case 10:
                androidx.compose.runtime.Composer composer11 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int flags11 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                QuoteComposables.FavoriteInChatContent((FavoriteInChatViewState) this.first, (Function1) this.second, composer11, flags11);
                return Unit.INSTANCE;
            case 11:
                androidx.compose.runtime.Composer composer12 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int flags12 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49);
                androidx.compose.runtime.internal.ComposableLambda content = (androidx.compose.runtime.internal.ComposableLambda) this.second;
                ColumnIndexes.ColumnContent((P2_2) this.first, content, composer12, flags12);
                return Unit.INSTANCE;
            case 12:
                androidx.compose.runtime.Composer composer13 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int flags13 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                ChatUiUtils.ChatContent((ChatViewModel2) this.first, (Function1) this.second, composer13, flags13);
                return Unit.INSTANCE;
            case 13:
                androidx.compose.runtime.Composer composer14 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int flags14 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                QuoteComposables.SessionScreenContent((SessionScreen) this.first, (Function1) this.second, composer14, flags14);
                return Unit.INSTANCE;
            case 14:
                androidx.compose.runtime.Composer composer15 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int flags15 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                ChatUiUtils.TitledContent((String) this.first, (androidx.compose.runtime.internal.ComposableLambda) this.second, composer15, flags15);
                return Unit.INSTANCE;
            case 15:
                androidx.compose.runtime.Composer composer16 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int flags16 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(391);
                D0.e_2 shape = (D0.e_2) this.second;
                AllChatsContent.AllChats((androidx.compose.ui.Modifier) this.first, shape, composer16, flags16);
                return Unit.INSTANCE;
            case 16:
                androidx.compose.runtime.Composer composer17 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int flags17 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                PollOptionRow.ChangeGroupImageContent((ChangeGroupImageViewState) this.first, (Function1) this.second, composer17, flags17);
                return Unit.INSTANCE;
            case 17:
                androidx.compose.runtime.Composer composer18 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int flags18 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                AttachmentUtils.MemberItem((Member) this.first, (androidx.compose.ui.Modifier) this.second, composer18, flags18);
                return Unit.INSTANCE;
            case 18:
                androidx.compose.runtime.Composer composer19 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int flags19 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                ChatUiKt.ChatsList((ChatScreenState) this.first, (Function1) this.second, composer19, flags19);
                return Unit.INSTANCE;
            case 19:
                androidx.compose.runtime.Composer composer20 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int flags20 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                EmojiContent.EmojiStateContent((EmojiState) this.first, (Function1) this.second, composer20, flags20);
                return Unit.INSTANCE;
            case 20:
                androidx.compose.runtime.Composer composer21 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int flags21 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                EmojiContent.SourceItemContent((SourceItem) this.first, (Function1) this.second, composer21, flags21);
                return Unit.INSTANCE;
            case 21:
                androidx.compose.runtime.Composer composer22 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int flags22 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49);
                androidx.compose.runtime.internal.ComposableLambda content2 = (androidx.compose.runtime.internal.ComposableLambda) this.second;
                ChatError.ThemedErrorContent((ThemeMode) this.first, content2, composer22, flags22);
                return Unit.INSTANCE;
            // Default branch ignores both integer arguments and only calls the callback with the
            // stored message.
            default:
                ((Integer) obj).intValue();
                ((Integer) obj2).intValue();
                ((Function1) this.first).invoke((Message) this.second);
                return Unit.INSTANCE;
        }
    }
}
