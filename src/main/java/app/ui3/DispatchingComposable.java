/*
 * Stores the arguments of one of seven composables in shared generic slots and renders it later
 * through invoke, which takes a composer and a changed value. Each specialised constructor fixes
 * the variant and places its arguments in the slots that the matching branch reads back by
 * casting; the general constructor accepts any variant with untyped slots. The slot layout must
 * agree between constructor and branch, because a mismatch shows up only as a ClassCastException
 * when invoke runs.
 */
package app.ui3;

import Q0.P2_2;

import app.chat3.AttachmentUtils;
import app.flow.ChatRepository;
import app.tools.model.ToolComponent;
import app.util2.AppUtils;

import chat.ui.ActionEvent2;
import chat.ui.ChannelScreens;

import conversation.ConversationScreens;

import io.getstream.chat.android.models.Attachment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import profile.picture.ProfilePicSelectionViewState;

import sheets.InfoSheets;

public final class DispatchingComposable implements Function2 {
    /**
     * Specialised constructors set 0, 4, 5 or 6; there is no case 6, so 6 and any other unlisted
     * value reach the default branch, which renders AttachmentCard.
     */
    public final int variant;
    public final Object primary;
    public final Object secondary;
    /**
     * Usually combined with 1 into the passed value; variant 4 passes it as a composable argument,
     * and the default branch passes it as the trailing argument.
     */
    public final int flags;
    public final boolean enabled;
    public final Xq.g_2 callback;

    /**
     * Fixes variant 4; primary and secondary hold the two strings that ConversationRow reads.
     */
    public DispatchingComposable(int flags, int i, String primary, String secondary, Function0 callback, boolean enabled) {
        this.variant = 4;
        this.primary = primary;
        this.secondary = secondary;
        this.flags = flags;
        this.enabled = enabled;
        this.callback = callback;
    }

    /**
     * Fixes variant 6, which lands in the default branch; primary holds the modifier and secondary
     * the repository.
     */
    public DispatchingComposable(f1.r_2 modifier, ChatRepository chatRepository, boolean enabled, Function0 onClick, int i, int flags) {
        this.variant = 6;
        this.primary = modifier;
        this.secondary = chatRepository;
        this.enabled = enabled;
        this.callback = onClick;
        this.flags = flags;
    }

    /**
     * Fixes variant 0 for ToolItem, with the component in secondary and the modifier in primary.
     */
    public DispatchingComposable(f1.r_2 modifier, boolean enabled, ToolComponent component, Function1 onBarClick, int flags) {
        this.variant = 0;
        this.primary = modifier;
        this.enabled = enabled;
        this.secondary = component;
        this.callback = onBarClick;
        this.flags = flags;
    }

    /**
     * Fixes variant 5; the attachment sits in secondary and the modifier in primary, matching the
     * AttachmentItem branch.
     */
    public DispatchingComposable(Attachment attachment, boolean enabled, Function1 onBarClick, f1.r_2 modifier, int flags) {
        this.variant = 5;
        this.secondary = attachment;
        this.enabled = enabled;
        this.callback = onBarClick;
        this.primary = modifier;
        this.flags = flags;
    }

    /**
     * The only way to reach variants 1, 2 and 3; the caller must place objects of exactly the
     * types that branch casts to.
     */
    public DispatchingComposable(boolean enabled, Object primary, Object secondary, Xq.g_2 callback, int flags, int variant) {
        this.variant = variant;
        this.enabled = enabled;
        this.primary = primary;
        this.secondary = secondary;
        this.callback = callback;
        this.flags = flags;
    }

    // variant selects which composable is rendered with the stored arguments
    @Override
    public final Object invoke(Object composer, Object changed) {
        Unit result;
        T0.k_2 composer2 = null;
        int i;
        switch (this.variant) {
            case 0:
                composer2 = (T0.k_2)composer;
                ((Number)changed).intValue();
                // flags | 1 sets bit 0 and keeps the caller's bits; for example, flags 4 gives 5
                // and flags 0 gives 1.
                i = T0.v_2.K(this.flags | 1);
                ConversationScreens.ToolItem((f1.r_2)this.primary, this.enabled, (ToolComponent)this.secondary, (Function1)this.callback, composer2, i);
                result = Unit.INSTANCE;
                break;
            case 1:
                composer2 = (T0.k_2)composer;
                ((Number)changed).intValue();
                i = T0.v_2.K(this.flags | 1);
                // Reads both slots as Function0 and the callback as Function1.
                AppUtils.ComposeSubmitRow(this.enabled, (Function0)this.primary, (Function0)this.secondary, (Function1)this.callback, composer2, i);
                result = Unit.INSTANCE;
                break;
            case 2:
                composer2 = (T0.k_2)composer;
                ((Number)changed).intValue();
                i = T0.v_2.K(this.flags | 1);
                // The callback is cast to b1.e_2 here, so this variant needs a callback object of
                // that type and a String in secondary.
                b1.e_2 content = (b1.e_2)this.callback;
                InfoSheets.InfoSheet(this.enabled, (f1.r_2)this.primary, (String)this.secondary, content, composer2, i);
                result = Unit.INSTANCE;
                break;
            case 3:
                composer2 = (T0.k_2)composer;
                ((Number)changed).intValue();
                i = T0.v_2.K(this.flags | 1);
                // secondary must hold a P2_2 and primary a ProfilePicSelectionViewState.
                P2_2 sheetState = (P2_2)this.secondary;
                ChannelScreens.ProfilePictureSelection(this.enabled, (ProfilePicSelectionViewState)this.primary, sheetState, (Function1)this.callback, composer2, i);
                result = Unit.INSTANCE;
                break;
            case 4:
                composer2 = (T0.k_2)composer;
                ((Number)changed).intValue();
                // Unlike the other branches, the passed value comes from the constant 1 alone;
                // flags instead goes to ConversationRow as its third argument.
                i = T0.v_2.K(1);
                ConversationScreens.ConversationRow((String)this.primary, (String)this.secondary, this.flags, this.enabled, (Function0)this.callback, composer2, i);
                result = Unit.INSTANCE;
                break;
            case 5:
                composer2 = (T0.k_2)composer;
                ((Number)changed).intValue();
                i = T0.v_2.K(this.flags | 1);
                ActionEvent2.AttachmentItem((Attachment)this.secondary, this.enabled, (Function1)this.callback, (f1.r_2)this.primary, composer2, i);
                result = Unit.INSTANCE;
                break;
            default:
                composer2 = (T0.k_2)composer;
                ((Number)changed).intValue();
                // The passed value comes from the fixed constant 3591, and flags follows the
                // composer as the last argument.
                i = T0.v_2.K(3591);
                AttachmentUtils.AttachmentCard((f1.r_2)this.primary, (ChatRepository)this.secondary, this.enabled, (Function0)this.callback, composer2, i, this.flags);
                result = Unit.INSTANCE;
                break;
        }
        return result;
    }
}
