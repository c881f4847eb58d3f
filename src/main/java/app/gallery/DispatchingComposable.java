/*
 * Packs many two-argument callbacks into one Function2 class. The variant field picks which branch
 * invoke runs, and first and second carry that branch's two captured values. Branches 0 to 21 cast
 * the first invoke argument to T0.k_2 and call one rendering method with first and second cast to
 * the types that branch expects, plus a flag computed by T0.v_2.K from a fixed constant. Any other
 * variant, including the 22 set by the Function1 constructor, unboxes both arguments as Integer
 * and passes second to first as a Message. The casts happen only inside invoke, so a mismatched
 * pair fails there with ClassCastException, not at construction.
 */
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

public final class DispatchingComposable implements Function2 {
    /**
     * Fixed at construction; 0 to 21 select a rendering branch, and every other value reaches the
     * default branch.
     */
    public final int variant;
    /**
     * First operand, held as Object; its real type depends on variant, for example a LinkItem for
     * variant 3 or a Function1 for the default branch.
     */
    public final Object first;
    /**
     * Second operand, also untyped; for variant 3 it must be a StyledProps, and for the default
     * branch a Message.
     */
    public final Object second;

    /**
     * The variant comes from the last int, so callers pass the two operands first and the branch
     * number at the end.
     */
    public DispatchingComposable(Object obj, Object obj2, int i, int i2) {
        this.variant = i2;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Sets variant 22 so that invoke falls to the default branch and calls first with second.
     */
    public DispatchingComposable(Function1 first, Message second) {
        this.variant = 22;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // In every numbered branch, the second invoke argument is only cast to Integer and has
        // getClass called on it, so a null or non-Integer value throws. Its number is not used;
        // the flag passed on comes from T0.v_2.K instead.
        switch (this.variant) {
            case 0:
                T0.k_2 composer = (T0.k_2) obj;
                ((Integer) obj2).getClass();
                // The constant given to T0.v_2.K differs by branch: 49 here and in branches 11 and
                // 21, 7 in branch 2, 55 in branches 6 and 7, 391 in branch 15, and 1 in all the
                // rest.
                int flags = T0.v_2.K(49);
                // For this branch, first must be a DismissEvent and second a Function0.
                ImagineImageGalleryKt.showConfirmDialog((DismissEvent) this.first, (Function0) this.second, composer, flags);
                return Unit.INSTANCE;
            case 1:
                T0.k_2 composer2 = (T0.k_2) obj;
                ((Integer) obj2).getClass();
                np.e_2 companion = MediaGalleryPreviewActivity.g;
                int flags2 = T0.v_2.K(1);
                // Branches 1 and 2 call instance methods on the MediaGalleryPreviewActivity held
                // in first; here it is s, with second as a Message.
                Message message = (Message) this.second;
                ((MediaGalleryPreviewActivity) this.first).s(message, composer2, flags2);
                return Unit.INSTANCE;
            case 2:
                T0.k_2 composer3 = (T0.k_2) obj;
                ((Integer) obj2).getClass();
                np.e_2 companion2 = MediaGalleryPreviewActivity.g;
                // Same receiver as branch 1, but second goes to h as an f1.r_2.
                int flags3 = T0.v_2.K(7);
                ((MediaGalleryPreviewActivity) this.first).h((f1.r_2) this.second, composer3, flags3);
                return Unit.INSTANCE;
            case 3:
                T0.k_2 composer4 = (T0.k_2) obj;
                ((Integer) obj2).getClass();
                int flags4 = T0.v_2.K(1);
                // Branches 3, 4 and 5 share the StyledProps second operand and differ only in the
                // item type of first and the ReactionComposables method called.
                ReactionComposables.LinkItemContent((LinkItem) this.first, (StyledProps) this.second, composer4, flags4);
                return Unit.INSTANCE;
            case 4:
                T0.k_2 composer5 = (T0.k_2) obj;
                ((Integer) obj2).getClass();
                int flags5 = T0.v_2.K(1);
                ReactionComposables.ButtonsItemContent((ButtonsItem) this.first, (StyledProps) this.second, composer5, flags5);
                return Unit.INSTANCE;
            case 5:
                T0.k_2 composer6 = (T0.k_2) obj;
                ((Integer) obj2).getClass();
                int flags6 = T0.v_2.K(1);
                ReactionComposables.TextItemContent((TextItem) this.first, (StyledProps) this.second, composer6, flags6);
                return Unit.INSTANCE;
            case 6:
                T0.k_2 composer7 = (T0.k_2) obj;
                ((Integer) obj2).getClass();
                int flags7 = T0.v_2.K(55);
                // Branches 6 and 7 both go through RenderHelper with a Function1 second; they
                // differ only in whether first is a ChatViewModel or a ChatState.
                RenderHelper.ChatViewModelContent((ChatViewModel) this.first, (Function1) this.second, composer7, flags7);
                return Unit.INSTANCE;
            case 7:
                T0.k_2 composer8 = (T0.k_2) obj;
                ((Integer) obj2).getClass();
                int flags8 = T0.v_2.K(55);
                RenderHelper.ChatStateContent((ChatState) this.first, (Function1) this.second, composer8, flags8);
                return Unit.INSTANCE;
            case 8:
                T0.k_2 composer9 = (T0.k_2) obj;
                ((Integer) obj2).getClass();
                int flags9 = T0.v_2.K(1);
                PermissionStatusChecks.CardPayloadContent((CardPayload) this.first, (Function1) this.second, composer9, flags9);
                return Unit.INSTANCE;
            case 9:
                T0.k_2 composer10 = (T0.k_2) obj;
                ((Integer) obj2).getClass();
                int flags10 = T0.v_2.K(1);
                // Here first is a String and second an f1.o_2, unlike most branches, where second
                // is a Function1.
                ChannelComposables.ChannelTitle((String) this.first, (f1.o_2) this.second, composer10, flags10);
                return Unit.INSTANCE;
            case 10:
                T0.k_2 composer11 = (T0.k_2) obj;
                ((Integer) obj2).getClass();
                int flags11 = T0.v_2.K(1);
                QuoteComposables.FavoriteInChatContent((FavoriteInChatViewState) this.first, (Function1) this.second, composer11, flags11);
                return Unit.INSTANCE;
            case 11:
                T0.k_2 composer12 = (T0.k_2) obj;
                ((Integer) obj2).getClass();
                int flags12 = T0.v_2.K(49);
                // Branches 11, 14 and 21 take a b1.e_2 as second; this one pairs it with a P2_2
                // first.
                b1.e_2 content = (b1.e_2) this.second;
                ColumnIndexes.ColumnContent((P2_2) this.first, content, composer12, flags12);
                return Unit.INSTANCE;
            case 12:
                T0.k_2 composer13 = (T0.k_2) obj;
                ((Integer) obj2).getClass();
                int flags13 = T0.v_2.K(1);
                ChatUiUtils.ChatContent((ChatViewModel2) this.first, (Function1) this.second, composer13, flags13);
                return Unit.INSTANCE;
            case 13:
                T0.k_2 composer14 = (T0.k_2) obj;
                ((Integer) obj2).getClass();
                int flags14 = T0.v_2.K(1);
                QuoteComposables.SessionScreenContent((SessionScreen) this.first, (Function1) this.second, composer14, flags14);
                return Unit.INSTANCE;
            case 14:
                T0.k_2 composer15 = (T0.k_2) obj;
                ((Integer) obj2).getClass();
                int flags15 = T0.v_2.K(1);
                ChatUiUtils.TitledContent((String) this.first, (b1.e_2) this.second, composer15, flags15);
                return Unit.INSTANCE;
            case 15:
                T0.k_2 composer16 = (T0.k_2) obj;
                ((Integer) obj2).getClass();
                int flags16 = T0.v_2.K(391);
                // Branch 15 is the only one whose second is a D0.e_2, paired with an f1.r_2 first.
                D0.e_2 shape = (D0.e_2) this.second;
                AllChatsContent.AllChats((f1.r_2) this.first, shape, composer16, flags16);
                return Unit.INSTANCE;
            case 16:
                T0.k_2 composer17 = (T0.k_2) obj;
                ((Integer) obj2).getClass();
                int flags17 = T0.v_2.K(1);
                PollOptionRow.ChangeGroupImageContent((ChangeGroupImageViewState) this.first, (Function1) this.second, composer17, flags17);
                return Unit.INSTANCE;
            case 17:
                T0.k_2 composer18 = (T0.k_2) obj;
                ((Integer) obj2).getClass();
                int flags18 = T0.v_2.K(1);
                // For AttachmentUtils.MemberItem, first must be a Member and second an f1.r_2.
                AttachmentUtils.MemberItem((Member) this.first, (f1.r_2) this.second, composer18, flags18);
                return Unit.INSTANCE;
            case 18:
                T0.k_2 composer19 = (T0.k_2) obj;
                ((Integer) obj2).getClass();
                int flags19 = T0.v_2.K(1);
                ChatUiKt.ChatsList((ChatScreenState) this.first, (Function1) this.second, composer19, flags19);
                return Unit.INSTANCE;
            case 19:
                T0.k_2 composer20 = (T0.k_2) obj;
                ((Integer) obj2).getClass();
                int flags20 = T0.v_2.K(1);
                EmojiContent.EmojiStateContent((EmojiState) this.first, (Function1) this.second, composer20, flags20);
                return Unit.INSTANCE;
            case 20:
                T0.k_2 composer21 = (T0.k_2) obj;
                ((Integer) obj2).getClass();
                int flags21 = T0.v_2.K(1);
                EmojiContent.SourceItemContent((SourceItem) this.first, (Function1) this.second, composer21, flags21);
                return Unit.INSTANCE;
            case 21:
                T0.k_2 composer22 = (T0.k_2) obj;
                ((Integer) obj2).getClass();
                int flags22 = T0.v_2.K(49);
                b1.e_2 content2 = (b1.e_2) this.second;
                // First is a ThemeMode here, and the b1.e_2 second goes to
                // ChatError.ThemedErrorContent.
                ChatError.ThemedErrorContent((ThemeMode) this.first, content2, composer22, flags22);
                return Unit.INSTANCE;
            // Default branch: both invoke arguments are unboxed as Integer and their values
            // discarded, so a null throws NullPointerException. Then first runs as a Function1 on
            // second cast to Message.
            default:
                ((Integer) obj).intValue();
                ((Integer) obj2).intValue();
                ((Function1) this.first).invoke((Message) this.second);
                return Unit.INSTANCE;
        }
    }
}
