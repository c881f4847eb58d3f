/*
 * Packs up to four arguments and one int into a single Function2, so one class can stand for
 * twenty-six numbered composable calls plus a default, with kind picking which. Each typed
 * constructor fixes kind and places its arguments in first to fourth, in the slots the matching
 * branch of invoke reads. The general constructors take kind from the caller instead. When invoked
 * with a composer and an Integer, invoke casts the slots to the types its branch expects and
 * forwards them. A slot holding the wrong type therefore fails with ClassCastException only at
 * that point, not at construction.
 */
package app.dispatch;

import allchats.ChatListItem;

import app.camera.CameraConfig;
import app.chat3.ChatFooter;
import app.chat3.MediaUtils;
import app.chat4.ChatDetailViewState;
import app.compose2.NoOpModifier;
import app.compose2.OptionRow;
import app.profile.avatar.AvatarActions;
import app.profile.avatar.AvatarScreenKt;
import app.profile.avatar.ProfileAvatarViewState;
import app.referral.ui.ReferralCallbacks;
import app.referral.ui.ReferralUiHelpers;
import app.referral.ui.ReferralViewState;

import attachmentlist.AttachmentScreens;

import attachments.AttachmentState;
import attachments.MessageStyle;

import bubbles.MessageBubble;

import channels.ChannelOptions;

import chat.ui.ChannelNameFormatter;
import chat.ui.MessageCard;
import chat.ui.MessageRow;
import chat.ui.OptionDetails;
import chat.ui.OptionList;
import chat.ui.TitledSection;

import co.landero.luzia.core.navigation.camera.CameraAnalysisModel;

import detail.CloseableUtils;

import dialogs.DialogHost;

import fields.FieldState;
import fields.TextFields;

import grids.ItemGrid;

import input.InputState;
import input.ListState;

import io.getstream.chat.android.models.Message;
import io.getstream.chat.android.models.User;

import items.ChannelState;
import items.ThreadState;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import labels.LabelTexts;

import memberpicker.MemberPicker;

import members.MemberModel;

import options.MessageOptions;

import permissions.PermissionStatusChecks;

import picker.PickerOption;

import rendering.RenderHelper;

import reporting.Reporter;

import scanner.ScannerScreens;

import statuses.StatusCallbacks;
import statuses.StatusGroup;
import statuses.StatusItem;

import styles.ItemStyle;

import textinput.TextInputUtils;

public final class ScreenContentLambda implements Function2 {
    /**
     * Like first to third, this slot is typed Object and cast only inside invoke, so the type it
     * must hold depends on kind.
     */
    public final Object fourth;
    /**
     * Most branches OR this with 1 and pass the result through T0.v_2.K as the flags argument. For
     * kinds 18 and 25 it is forwarded as an ordinary int argument instead.
     */
    public final int changed;
    // Selects which composable this lambda renders
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Fixes kind 19. The InputState goes into third and the two b1.e_2 values into second and
     * fourth, the order case 19 unpacks them in for TextInputUtils.inputItem.
     */
    public ScreenContentLambda(androidx.compose.foundation.lazy.a_2 first, InputState third, b1.e_2 second, b1.e_2 fourth, int changed) {
        this.kind = 19;
        this.first = first;
        this.third = third;
        this.second = second;
        this.fourth = fourth;
        this.changed = changed;
    }

    /**
     * Fixes kind 14. Case 14 calls MessageCard.card with second, first, fourth, third, so this
     * parameter order mirrors that call rather than the field order.
     */
    public ScreenContentLambda(PickerOption second, f1.r_2 first, Function1 fourth, Function2 third, int changed) {
        this.kind = 14;
        this.second = second;
        this.first = first;
        this.fourth = fourth;
        this.third = third;
        this.changed = changed;
    }

    /**
     * Fixes kind 15 for MessageRow.row, which reads the slots back as second, first, third,
     * fourth.
     */
    public ScreenContentLambda(PickerOption second, f1.r_2 first, MessageStyle third, AttachmentState fourth, int changed) {
        this.kind = 15;
        this.second = second;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
        this.changed = changed;
    }

    /**
     * Fixes kind 18. The int named changed is later passed to CloseableUtils.detailScreen as a
     * plain argument, and case 18 builds its flags from the constant 1.
     */
    public ScreenContentLambda(f1.o_2 first, ChatDetailViewState second, int changed, Function0 third, Function0 fourth, int changedFlags) {
        this.kind = 18;
        this.first = first;
        this.second = second;
        this.changed = changed;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Fixes kind 22 for MessageBubble.bubble, which receives second as the Message, third as the
     * User, then first and fourth.
     */
    public ScreenContentLambda(Message second, User third, f1.r_2 first, Function1 fourth, int changed) {
        this.kind = 22;
        this.second = second;
        this.third = third;
        this.first = first;
        this.fourth = fourth;
        this.changed = changed;
    }

    /**
     * General constructor: the caller supplies kind and must put each argument in the slot that
     * kind's branch casts. For example, kind 1 expects an f1.r_2 in first and three Strings in
     * second to fourth.
     */
    public ScreenContentLambda(Object first, Object second, Object third, Object fourth, int i, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.changed = i;
    }

    /**
     * General constructor whose third and fourth must be Function1, as branches 10, 17 and 24 cast
     * both of those slots. fourth comes before third in the parameter list.
     */
    public ScreenContentLambda(Object first, Object second, Function1 fourth, Function1 third, int i, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.third = third;
        this.changed = i;
    }

    /**
     * Fixes kind 2 for MessageOptions.optionsMenu, which reads first, third, fourth, second in
     * that order.
     */
    public ScreenContentLambda(List first, f1.o_2 third, Function1 fourth, b1.e_2 second, int changed) {
        this.kind = 2;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
        this.second = second;
        this.changed = changed;
    }

    /**
     * Fixes kind 21 for ItemGrid.grid, which reads third (the List), then fourth, first and
     * second.
     */
    public ScreenContentLambda(List third, Function1 fourth, f1.r_2 first, b1.e_2 second, int changed) {
        this.kind = 21;
        this.third = third;
        this.fourth = fourth;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    /**
     * General constructor with the List in second, the Function1 in fourth and the f1.r_2 in
     * first, the layout that branches 13 and 16 read. third carries their ItemStyle or
     * AttachmentState.
     */
    public ScreenContentLambda(List second, Function1 fourth, f1.r_2 first, Object third, int i, int kind) {
        this.kind = kind;
        this.second = second;
        this.fourth = fourth;
        this.first = first;
        this.third = third;
        this.changed = i;
    }

    /**
     * Fixes kind 25. The last int goes into changed and reaches DialogHost.show as its final
     * argument, while show's flags come from the constant 1.
     */
    public ScreenContentLambda(DialogHost second, Function0 third, Function0 fourth, f1.r_2 first, int changedFlags, int changed) {
        this.kind = 25;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.first = first;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int kind = this.kind;
        Object first = this.first;
        Object second = this.second;
        Object third = this.third;
        Object fourth = this.fourth;
        T0.k_2 composer = (T0.k_2) composerObj;

        switch (kind) {
            // The cast throws ClassCastException for a non-Integer argument. The flags for the
            // call are built from the stored changed value, not from this argument.
            case 0: {
                ((Integer) changedObj).getClass();
                // Worked example: with changed 8, the value handed to T0.v_2.K is 8 | 1 = 9; with
                // changed 9, it stays 9.
                int flags = T0.v_2.K(this.changed | 1);
                // Case 0 needs a ScreenState in third, which only a constructor with an
                // Object-typed third slot can supply.
                ChannelNameFormatter.screen((f1.r_2) first, (b1.e_2) second, (ScreenState) third, (Function1) fourth, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                ((Integer) changedObj).getClass();
                int flags = T0.v_2.K(this.changed | 1);
                LabelTexts.label((f1.r_2) first, (String) second, (String) third, (String) fourth, composer, flags);
                return Unit.INSTANCE;
            }
            case 2: {
                ((Integer) changedObj).getClass();
                int flags = T0.v_2.K(this.changed | 1);
                MessageOptions.optionsMenu((List) first, (f1.o_2) third, (Function1) fourth, (b1.e_2) second, composer, flags);
                return Unit.INSTANCE;
            }
            case 3: {
                ((Integer) changedObj).getClass();
                int flags = T0.v_2.K(this.changed | 1);
                TextFields.stateField((f1.o_2) first, (FieldState) second, (l0.q0_2) third, (l0.k_2) fourth, composer, flags);
                return Unit.INSTANCE;
            }
            case 4: {
                ((Integer) changedObj).getClass();
                int flags = T0.v_2.K(this.changed | 1);
                TextFields.textField((f1.o_2) first, (String) second, (l0.q0_2) third, (l0.k_2) fourth, composer, flags);
                return Unit.INSTANCE;
            }
            // This branch unboxes with intValue instead of calling getClass. Either way, a
            // non-Integer argument throws at the cast.
            case 5: {
                ((Integer) changedObj).intValue();
                int flags = T0.v_2.K(this.changed | 1);
                MemberPicker.picker((MemberModel) first, (Function0) second, (Function0) third, (Set) fourth, composer, flags);
                return Unit.INSTANCE;
            }
            case 6: {
                ((Integer) changedObj).intValue();
                int flags = T0.v_2.K(this.changed | 1);
                // fourth must hold a U1.E_2 for kind 6. Of the constructors, only the general one
                // with four Object slots and an explicit kind accepts that type there.
                AvatarScreenKt.avatarScreen((f1.r_2) first, (ProfileAvatarViewState) second, (AvatarActions) third, (U1.E_2) fourth, composer, flags);
                return Unit.INSTANCE;
            }
            case 7: {
                ((Integer) changedObj).intValue();
                int flags = T0.v_2.K(this.changed | 1);
                ScannerScreens.channelSheet((v0.v_2) first, (ChannelState) second, (ChannelOptions) third, (Function1) fourth, composer, flags);
                return Unit.INSTANCE;
            }
            case 8: {
                ((Integer) changedObj).intValue();
                int flags = T0.v_2.K(this.changed | 1);
                ScannerScreens.analysisScreen((f1.r_2) first, (CameraConfig) second, (CameraAnalysisModel) third, (Function1) fourth, composer, flags);
                return Unit.INSTANCE;
            }
            case 9: {
                ((Integer) changedObj).getClass();
                int flags = T0.v_2.K(this.changed | 1);
                TitledSection.section((f1.r_2) first, (String) second, (String) third, (Function2) fourth, composer, flags);
                return Unit.INSTANCE;
            }
            case 10: {
                ((Integer) changedObj).getClass();
                int flags = T0.v_2.K(this.changed | 1);
                // OptionRow.optionRow receives fourth before third, matching the
                // fourth-before-third order of the Function1 constructor.
                OptionRow.optionRow((NoOpModifier) first, (f1.o_2) second, (Function1) fourth, (Function1) third, composer, flags);
                return Unit.INSTANCE;
            }
            case 11: {
                ((Integer) changedObj).getClass();
                int flags = T0.v_2.K(this.changed | 1);
                ReferralUiHelpers.referralContent((f1.r_2) first, (ReferralViewState) second, (ReferralCallbacks) third, (Function1) fourth, composer, flags);
                return Unit.INSTANCE;
            }
            case 12: {
                ((Integer) changedObj).getClass();
                int flags = T0.v_2.K(this.changed | 1);
                OptionDetails.details((f1.r_2) first, (PickerOption) second, (ItemStyle) third, (Function0) fourth, composer, flags);
                return Unit.INSTANCE;
            }
            case 13: {
                ((Integer) changedObj).getClass();
                int flags = T0.v_2.K(this.changed | 1);
                // Case 13 passes second (the List) and fourth (the Function1) ahead of first and
                // third.
                OptionList.list((List) second, (Function1) fourth, (f1.r_2) first, (ItemStyle) third, composer, flags);
                return Unit.INSTANCE;
            }
            case 14: {
                ((Integer) changedObj).getClass();
                int flags = T0.v_2.K(this.changed | 1);
                MessageCard.card((PickerOption) second, (f1.r_2) first, (Function1) fourth, (Function2) third, composer, flags);
                return Unit.INSTANCE;
            }
            case 15: {
                ((Integer) changedObj).getClass();
                int flags = T0.v_2.K(this.changed | 1);
                MessageRow.row((PickerOption) second, (f1.r_2) first, (MessageStyle) third, (AttachmentState) fourth, composer, flags);
                return Unit.INSTANCE;
            }
            case 16: {
                ((Integer) changedObj).getClass();
                int flags = T0.v_2.K(this.changed | 1);
                AttachmentScreens.attachmentList((List) second, (Function1) fourth, (f1.r_2) first, (AttachmentState) third, composer, flags);
                return Unit.INSTANCE;
            }
            case 17: {
                ((Integer) changedObj).getClass();
                int flags = T0.v_2.K(this.changed | 1);
                ChatListItem.chatItem((Message) first, (User) second, (Function1) fourth, (Function1) third, composer, flags);
                return Unit.INSTANCE;
            }
            case 18: {
                ((Integer) changedObj).getClass();
                // The flags come from the constant 1, because for this kind changed holds
                // detailScreen's own int argument.
                int flags = T0.v_2.K(1);
                CloseableUtils.detailScreen((f1.o_2) first, (ChatDetailViewState) second, this.changed, (Function0) third, (Function0) fourth, composer, flags);
                return Unit.INSTANCE;
            }
            case 19: {
                ((Integer) changedObj).getClass();
                int flags = T0.v_2.K(this.changed | 1);
                TextInputUtils.inputItem((androidx.compose.foundation.lazy.a_2) first, (InputState) third, (b1.e_2) second, (b1.e_2) fourth, composer, flags);
                return Unit.INSTANCE;
            }
            case 20: {
                ((Integer) changedObj).intValue();
                int flags = T0.v_2.K(this.changed | 1);
                PermissionStatusChecks.statusRow((StatusItem) first, (StatusGroup) second, (StatusCallbacks) third, (Reporter) fourth, composer, flags);
                return Unit.INSTANCE;
            }
            case 21: {
                ((Integer) changedObj).getClass();
                int flags = T0.v_2.K(this.changed | 1);
                ItemGrid.grid((List) third, (Function1) fourth, (f1.r_2) first, (b1.e_2) second, composer, flags);
                return Unit.INSTANCE;
            }
            case 22: {
                ((Integer) changedObj).getClass();
                int flags = T0.v_2.K(this.changed | 1);
                MessageBubble.bubble((Message) second, (User) third, (f1.r_2) first, (Function1) fourth, composer, flags);
                return Unit.INSTANCE;
            }
            case 23: {
                ((Integer) changedObj).getClass();
                int flags = T0.v_2.K(this.changed | 1);
                // Case 23 needs a v0.w0_2 in first and Messages in both second and fourth, so only
                // the constructor with four Object slots fits it.
                MediaUtils.replyPreview((v0.w0_2) first, (Message) second, (User) third, (Message) fourth, composer, flags);
                return Unit.INSTANCE;
            }
            case 24: {
                ((Integer) changedObj).intValue();
                int flags = T0.v_2.K(this.changed | 1);
                ChatFooter.footer((ListState) first, (User) second, (Function1) fourth, (Function1) third, composer, flags);
                return Unit.INSTANCE;
            }
            case 25: {
                ((Integer) changedObj).getClass();
                // As in case 18, the flags come from 1 alone and changed is passed as the last
                // argument. The call is an instance method on the DialogHost held in second.
                int flags = T0.v_2.K(1);
                ((DialogHost) second).show((Function0) third, (Function0) fourth, (f1.r_2) first, composer, flags, this.changed);
                return Unit.INSTANCE;
            }
            default: {
                ((Integer) changedObj).intValue();
                int flags = T0.v_2.K(this.changed | 1);
                // Any kind outside 0 to 25, for example 26 or -1, ends here and renders through
                // RenderHelper.render. This branch needs third to be a Function0 and fourth a
                // Function2.
                RenderHelper.render((Message) first, (ThreadState) second, (Function0) third, (Function2) fourth, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
