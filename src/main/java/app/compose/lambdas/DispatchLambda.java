/*
 * Packs the arguments of nine different composable calls into one two-argument callback class.
 * Each constructor stores up to six arguments in the shared Object slots value0 to value5 plus a
 * changed mask, and records kind, either fixed by the constructor or passed in. invoke switches on
 * kind, casts the slots back to the types that call expects, forces bit 0 of changed before
 * running it through updateChangedFlags, and returns Unit. The slot order differs from constructor
 * to constructor, so a slot means something only together with its kind.
 */
package app.compose.lambdas;

import app.datefield.CalendarState;
import app.datefield.DatePickerContent;

import app.compose.screens.MessageItemContent;

import app.compose.screens.ScreenComposablesKt;

import app.bestie.FlowScreenView;

import app.chat3.AttachmentUtils;

import app.compose3.StateProvider;

import chat.ui.DefaultOnLoaded;

import compose.Composer;
import compose.ComposerUtils;

import render.RenderHelper;

import app.display.Modifier2;
import app.display.ModifierCompanion;

import functional.BaseLambda;

import io.getstream.chat.android.models.Attachment;
import io.getstream.chat.android.models.Message;
import io.getstream.chat.android.models.User;

import items.ChatListMessageItem;

import java.time.LocalDate;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import chatcomponents.AttachmentState;
import chatcomponents.ComposeFunction4;
import chatcomponents.MessageStyle;

import buttons.ButtonComposable;

import composable.ComposableLambda;

import layout.LayoutState;

import screen.ScreenState;

import toggles.ToggleContent;
import toggles.ToggleEvent;

import userlist.UserItemScope;

public final class DispatchLambda implements Function2 {
    /**
     * Values 0 to 8 select a case in invoke; any other value falls to the default case, which
     * calls RenderHelper.renderReads.
     */
    public final int kind;
    /**
     * value0 to value5 carry no fixed type: each case of invoke decides what each one must be, and
     * a value that does not fit makes that case throw ClassCastException.
     */
    public final Object value0;
    public final Object value1;
    public final Object value2;
    public final Object value3;
    public final Object value4;
    public final Object value5;
    /**
     * Caller's changed mask, kept raw; invoke sets bit 0 before updateChangedFlags, so 6 goes in
     * as 7.
     */
    public final int changed;

    /**
     * Kind 6: p0 is not stored, and p1 to p6 fill value0 to value5 in order; case 6 passes null as
     * the first argument of its call.
     */
    public DispatchLambda(UserItemScope p0, User p1, ModifierCompanion p2, Function1 p3, ComposeFunction4 p4, ComposeFunction4 p5, ComposeFunction4 p6, int changed1) {
        this.kind = 6;
        this.value0 = p1;
        this.value1 = p2;
        this.value2 = p3;
        this.value3 = p4;
        this.value4 = p5;
        this.value5 = p6;
        this.changed = changed1;
    }

    /**
     * Kind 3: p5 lands in value2 while p2 to p4 fill value3 to value5; case 3 reads value1,
     * value3, value4, value5, value2 and so restores p1 to p5 in order.
     */
    public DispatchLambda(FlowScreenView p0, String p1, String p2, String p3, String p4, Function1 p5, int changed) {
        this.kind = 3;
        this.value0 = p0;
        this.value1 = p1;
        this.value3 = p2;
        this.value4 = p3;
        this.value5 = p4;
        this.value2 = p5;
        this.changed = changed;
    }

    /**
     * Kind 1: p0 and p1 swap into value1 and value0, and case 1 swaps them back, so
     * DatePickerInput gets modifier, date, callback, calendar and the two bounding dates in
     * constructor order.
     */
    public DispatchLambda(Modifier2 p0, LocalDate p1, Function1 p2, CalendarState p3, LocalDate p4, LocalDate p5, int changed) {
        this.kind = 1;
        this.value1 = p0;
        this.value0 = p1;
        this.value2 = p2;
        this.value3 = p3;
        this.value4 = p4;
        this.value5 = p5;
        this.changed = changed;
    }

    /**
     * Kind 7: p2 and p3 swap into value3 and value2, and p4 and p5 into value5 and value4; case 7
     * undoes both swaps when calling messageItem.
     */
    public DispatchLambda(Message p0, User p1, ModifierCompanion p2, Function1 p3, Function2 p4, Function1 p5, int changed) {
        this.kind = 7;
        this.value0 = p0;
        this.value1 = p1;
        this.value3 = p2;
        this.value2 = p3;
        this.value5 = p4;
        this.value4 = p5;
        this.changed = changed;
    }

    /**
     * Kind 8: arguments are spread as p1 to value3, p2 to value1, p3 to value2, p4 to value5 and
     * p5 to value4; case 8 reads value0, value3, value1, value2, value5, value4, which is p0 to p5
     * again.
     */
    public DispatchLambda(Message p0, User p1, Modifier2 p2, Message p3, ComposableLambda p4, ComposableLambda p5, int changed) {
        this.kind = 8;
        this.value0 = p0;
        this.value3 = p1;
        this.value1 = p2;
        this.value2 = p3;
        this.value5 = p4;
        this.value4 = p5;
        this.changed = changed;
    }

    /**
     * Caller chooses kind; p2 goes to value3 and p3 to value2. Case 0 and the default case read
     * value0, value1, value3, value2, value4, value5, which recovers p0 to p5 from this layout.
     */
    public DispatchLambda(Object p0, Object p1, Object p2, BaseLambda p3, BaseLambda p4, ComposableLambda p5, int changed, int kind) {
        this.kind = kind;
        this.value0 = p0;
        this.value1 = p1;
        this.value3 = p2;
        this.value2 = p3;
        this.value4 = p4;
        this.value5 = p5;
        this.changed = changed;
    }

    /**
     * Caller chooses kind; p3 goes to value4 and p4 to value3. Cases 2 and 4 read value0, value1,
     * value2, value4, value3, value5, which recovers p0 to p5 from this layout.
     */
    public DispatchLambda(Object p0, Object p1, Function1 p2, Function1 p3, BaseLambda p4, BaseLambda p5, int changed, int kind) {
        this.kind = kind;
        this.value0 = p0;
        this.value1 = p1;
        this.value2 = p2;
        this.value4 = p3;
        this.value3 = p4;
        this.value5 = p5;
        this.changed = changed;
    }

    /**
     * Kind 5: p1 lands in value2 and p2 in value1; case 5 swaps them back, so toggleContent gets
     * state, callback, modifier, event, provider and content in constructor order.
     */
    public DispatchLambda(Object p0, Function1 p1, Modifier2 p2, ToggleEvent p3, StateProvider p4, ComposableLambda p5, int changed) {
        this.kind = 5;
        this.value0 = p0;
        this.value2 = p1;
        this.value1 = p2;
        this.value3 = p3;
        this.value4 = p4;
        this.value5 = p5;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Every case follows the same steps: cast p1 to Composer, cast p2 to Number without using
        // its value, compute the mask from changed | 1, cast the slots and call the target, then
        // return Unit.INSTANCE.
        switch (this.kind) {
            case 0:
            {
                Composer p28 = (Composer)p1;
                ((Number)p2).intValue();
                int changed1 = ComposerUtils.updateChangedFlags(this.changed | 1);

                Function1 onCheckedChange = (Function1) value4;
                ComposableLambda content = (ComposableLambda) value5;
                // Passes the slots as value0, value1, value3, value2, value4, value5; here value1
                // must be a Modifier2 and value3 a ScreenState.
                AddComponentEvent.layoutContent(
                        (LayoutState) value0,
                        (Modifier2) value1,
                        (ScreenState) value3,
                        (Function1) value2,
                        onCheckedChange,
                        content,
                        p28,
                        changed1
                );

                return Unit.INSTANCE;
            }
            case 1:
            {
                Composer p22 = (Composer)p1;
                ((Number)p2).intValue();
                int changed1 = ComposerUtils.updateChangedFlags(this.changed | 1);

                Modifier2 modifier = (Modifier2) value1;
                LocalDate value = (LocalDate) value0;
                Function1 onDateSelected = (Function1) value2;
                CalendarState calendar = (CalendarState) value3;
                LocalDate minDate = (LocalDate) value4;
                LocalDate maxDate = (LocalDate) value5;

                DatePickerContent.DatePickerInput(
                        modifier,
                        value,
                        onDateSelected,
                        calendar,
                        minDate,
                        maxDate,
                        p22,
                        changed1
                );

                return Unit.INSTANCE;
            }
            case 2:
            {
                Composer p3 = (Composer)p1;
                ((Number)p2).intValue();
                int changed1 = ComposerUtils.updateChangedFlags(this.changed | 1);
                ChatListMessageItem message = (ChatListMessageItem) value0;
                Function1 onActionClick = (Function1) value3;
                Function1 onMessageClick = (Function1) value2;
                Function1 onRetryClick = (Function1) value5;
                Function1 onLongClick = (Function1) value4;
                // itemButtons receives value0 and value1, then its four callbacks in slot order
                // value2, value4, value3, value5.
                ButtonComposable.itemButtons(
                        message,
                        (Modifier2) value1,
                        onMessageClick,
                        onLongClick,
                        onActionClick,
                        onRetryClick,
                        p3,
                        changed1
                );
                return Unit.INSTANCE;
            }
            case 3:
            {
                Composer p23 = (Composer)p1;
                ((Number)p2).intValue();
                int changed1 = ComposerUtils.updateChangedFlags(this.changed | 1);
                FlowScreenView flowScreenView = (FlowScreenView) value0;
                String str = (String) value1;
                String str2 = (String) value3;
                String str3 = (String) value4;
                String str4 = (String) value5;
                Function1 function1 = (Function1) value2;
                // content runs on the stored FlowScreenView instance rather than a static helper,
                // so a null value0 fails here with a NullPointerException.
                flowScreenView.content(str, str2, str3, str4, function1, p23, changed1);
                return Unit.INSTANCE;
            }
            case 4:
            {
                Composer p24 = (Composer)p1;
                ((Number)p2).intValue();
                int changed1 = ComposerUtils.updateChangedFlags(this.changed | 1);
                MessageStyle style = (MessageStyle) value3;
                AttachmentState attachmentState = (AttachmentState) value5;
                Attachment attachment = (Attachment) value0;
                Message message = (Message) value1;
                Function1 onAttachmentTap = (Function1) value2;
                Function1 onAttachmentLongTap = (Function1) value4;

                // Argument order is value0, value1, value2, value4, value3, value5: both callbacks
                // come before the style even though the style sits in the lower slot.
                DefaultOnLoaded.attachmentItem(
                        attachment,
                        message,
                        onAttachmentTap,
                        onAttachmentLongTap,
                        style,
                        attachmentState,
                        p24,
                        changed1
                );

                return Unit.INSTANCE;
            }
            case 5:
            {
                Composer p3 = (Composer)p1;
                ((Number)p2).intValue();
                int changed1 = ComposerUtils.updateChangedFlags(this.changed | 1);
                Object state = value0;
                Function1 onStateChange = (Function1) value2;
                Modifier2 modifier = (Modifier2) value1;
                ToggleEvent toggleEvent = (ToggleEvent) value3;
                StateProvider stateProvider = (StateProvider) value4;

                ToggleContent.toggleContent(
                        state,
                        onStateChange,
                        modifier,
                        toggleEvent,
                        stateProvider,
                        (ComposableLambda) value5,
                        p3,
                        changed1
                );

                return Unit.INSTANCE;
            }
            case 6:
            {
                Composer p3 = (Composer)p1;
                ((Number)p2).intValue();
                int changed1 = ComposerUtils.updateChangedFlags(this.changed | 1);
                User user = (User) value0;
                ModifierCompanion modifier = (ModifierCompanion) value1;
                Function1 onClick = (Function1) value2;
                ComposeFunction4 onMenuClick = (ComposeFunction4) value3;
                ComposeFunction4 onDetailsClick = (ComposeFunction4) value4;
                ComposeFunction4 onDeleteClick = (ComposeFunction4) value5;

                // The first argument is always null here; the User from value0 follows, then
                // value1 to value5 in order.
                ScreenComposablesKt.SearchResultItemActions(
                        null,
                        user,
                        modifier,
                        onClick,
                        onMenuClick,
                        onDetailsClick,
                        onDeleteClick,
                        p3,
                        changed1
                );

                return Unit.INSTANCE;
            }
            case 7:
            {
                Composer p26 = (Composer)p1;
                ((Number)p2).intValue();
                int changed1 = ComposerUtils.updateChangedFlags(this.changed | 1);
                Message message = (Message) value0;
                User user = (User) value1;
                ModifierCompanion modifier = (ModifierCompanion) value3;
                Function1 onClick = (Function1) value2;
                // value5 holds the Function2 and value4 the Function1 here, mirroring the swap in
                // the kind 7 constructor.
                Function2 onDoubleClick = (Function2) value5;
                Function1 onLongClick = (Function1) value4;

                MessageItemContent.messageItem(
                        message,
                        user,
                        modifier,
                        onClick,
                        onDoubleClick,
                        onLongClick,
                        p26,
                        changed1
                );

                return Unit.INSTANCE;
            }
            case 8:
            {
                Composer p23 = (Composer)p1;
                ((Number)p2).intValue();
                int changed1 = ComposerUtils.updateChangedFlags(this.changed | 1);
                // value3 holds the User and value2 a second Message, matching the kind 8
                // constructor's layout.
                Message message1 = (Message) value0;
                User message2 = (User) value3;
                Modifier2 modifier = (Modifier2) value1;
                Message onMessageLongPress = (Message) value2;
                ComposableLambda onDoubleTap = (ComposableLambda) value5;
                ComposableLambda onMessageClick = (ComposableLambda) value4;

                AttachmentUtils.renderMessage(
                        message1,
                        message2,
                        modifier,
                        onMessageLongPress,
                        onDoubleTap,
                        onMessageClick,
                        p23,
                        changed1
                );

                return Unit.INSTANCE;
            }
            // Handles any kind other than 0 to 8; the slots must hold a Message, a List, a
            // ModifierCompanion, a Function0, a Function2 and a ComposableLambda, as the casts
            // below require.
            default:
            {
                Composer p3 = (Composer)p1;
                ((Number)p2).intValue();
                int changed1 = ComposerUtils.updateChangedFlags(this.changed | 1);
                Message message = (Message) value0;
                List reads = (List) value1;
                ModifierCompanion modifier = (ModifierCompanion) value3;
                Function0 onClick = (Function0) value2;
                Function2 onLongClick = (Function2) value4;
                ComposableLambda onEmojiClick = (ComposableLambda) value5;

                RenderHelper.renderReads(
                        message,
                        reads,
                        modifier,
                        onClick,
                        onLongClick,
                        onEmojiClick,
                        p3,
                        changed1
                );

                return Unit.INSTANCE;
            }
        }
    }
}
