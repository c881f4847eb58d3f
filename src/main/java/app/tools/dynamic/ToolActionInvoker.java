/*
 * Packs up to five captured values into one Function2 whose invoke picks a branch by kind. In most
 * branches the two arguments are a Composer and an Integer; the captured values are cast back to
 * their real types and passed, together with the composer and a computed changed-flags value, to a
 * single composable or render call. Kind 5 instead takes two Integers as a drag delta and updates
 * offset state. Each constructor stores its values in the arg slots its branch later reads, so
 * slot order and kind must stay in step.
 */
package app.tools.dynamic;

import app.chat.input.RecordingStateReset;
import app.favorites.FavoritesComposablesKt;
import app.favorites.FavoritesViewState;
import app.swipe.SwipeItemStore;
import app.chat4.AttachmentPredicate;
import app.contentcards.ContentCardsUiKt;
import app.contentcards.OnboardingSteps;
import app.navigation.LambdaDispatcher;
import app.ui.actions.AttachmentPreviewHandler;
import app.ui.state.PermissionGate;
import app.ui.shared.ComposeScreens;
import app.chat3.PollOptionRow;
import app.chat.ui7.ChatUiKt;
import app.compose.screens.ScreenHost;
import app.personalities.PersonalityState;
import analytics.AnalyticsRouter;
import chat.ui.ChannelScreens;
import chat.message.MathMessage;
import chat.message.MessageViewActions;
import chat.messageactions.MessageFilter;
import chat.messageactions.MessageList;
import compose.Composer;
import compose.ComposerUtils;
import compose.MutableState;
import unit.DensityScope;
import unit.PackedDpOffset;
import geometry.DragEvent;
import modifier.Modifier2;
import actions.ActionState;
import composables.ComposableLambda;
import attachments.AttachmentRender;
import permissions.PermissionStatusChecks;
import downloads.AttachmentDownloader;
import buttons.ButtonComposable;
import scroll.ScrollPosition;
import callbacks.SelectCallback;
import images.ImageData;
import placeholders.ImagePlaceholder;
import transforms.ImageTransform;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import io.getstream.chat.android.compose.ui.attachments.preview.MediaGalleryPreviewActivity;

public final class ToolActionInvoker implements Function2 {
    /**
     * Chooses the branch in invoke; kinds 0 to 11 have their own case and any other value uses the
     * default poll-row branch.
     */
    public final int kind;

    /**
     * Fixes kind 6 and stores the callback in arg2 and the swipe store in arg3, the slots the
     * FavoriteListContent branch reads.
     */
    public ToolActionInvoker(Modifier2 modifier, FavoritesViewState viewState, SwipeItemStore swipeItemStore, ActionState actionState, Function1 onInputAction, int i) {
        this.kind = 6;
        this.arg0 = modifier;
        this.arg1 = viewState;
        this.arg3 = swipeItemStore;
        this.arg4 = actionState;
        this.arg2 = onInputAction;
    }

    /**
     * Fixes kind 5; arg3 is the drag state that is read and arg4 the state that receives the new
     * dp offset.
     */
    public ToolActionInvoker(MessageViewActions actions, MathMessage message, DensityScope densityScope, MutableState dragState, MutableState offsetState) {
        this.kind = 5;
        this.arg0 = actions;
        this.arg1 = message;
        this.arg2 = densityScope;
        this.arg3 = dragState;
        this.arg4 = offsetState;
    }

    /**
     * Generic form where kind comes from i2 and the five objects fill arg0 to arg4 in order, so
     * callers must match the slot layout of the chosen branch.
     */
    public ToolActionInvoker(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i, int i2) {
        this.kind = i2;
        this.arg0 = obj;
        this.arg1 = obj2;
        this.arg2 = obj3;
        this.arg3 = obj4;
        this.arg4 = obj5;
    }

    /**
     * Generic form that swaps the two Function1 values, putting the first in arg2 and the second
     * in arg1, which is the slot order branches such as kind 3 read.
     */
    public ToolActionInvoker(Object obj, Function1 function1, Function1 function12, Object obj2, SelectCallback selectCallback, int i, int i2) {
        this.kind = i2;
        this.arg0 = obj;
        this.arg2 = function1;
        this.arg1 = function12;
        this.arg3 = obj2;
        this.arg4 = selectCallback;
    }

    /**
     * Fixes kind 8; subtitle goes to arg4 and the download callback to arg3, which that branch
     * passes in subtitle-then-callback order after the three strings.
     */
    public ToolActionInvoker(String first, String second, String third, String subtitle, Function0 handleFileDownload, int i) {
        this.kind = 8;
        this.arg0 = first;
        this.arg1 = second;
        this.arg2 = third;
        this.arg4 = subtitle;
        this.arg3 = handleFileDownload;
    }

    /**
     * Fixes kind 4, placing onAccept in arg3, onDecline in arg2 and onNotLoggedIn in arg1 so the
     * branch can pass them back in declaration order.
     */
    public ToolActionInvoker(String message, Function0 onAccept, Function1 onDecline, Function1 onNotLoggedIn, Function1 onEdge, int i) {
        this.kind = 4;
        this.arg0 = message;
        this.arg3 = onAccept;
        this.arg2 = onDecline;
        this.arg1 = onNotLoggedIn;
        this.arg4 = onEdge;
    }

    /**
     * Fixes kind 9 with the router in arg3 and the two chat callbacks in arg2 and arg4.
     */
    public ToolActionInvoker(List list, PersonalityState state, AnalyticsRouter analyticsRouter, Function1 onChatClick, Function1 onConvChat, int i) {
        this.kind = 9;
        this.arg0 = list;
        this.arg1 = state;
        this.arg3 = analyticsRouter;
        this.arg2 = onChatClick;
        this.arg4 = onConvChat;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // A captured value of the wrong type for its branch makes the cast throw
        // ClassCastException; in the composer branches a second argument that is not an Integer
        // fails the same way even though its value is discarded.
        switch (this.kind) {
            // Kind 0 is reachable only through a generic constructor and passes two strings, a
            // Function1, a Function0 and a permission gate to DynamicToolsRoute.
            case 0: {
                Composer p0 = (Composer) obj;
                ((Integer) obj2).intValue();
                ComposeScreens.DynamicToolsRoute((String) this.arg0, (String) this.arg1, (Function1) this.arg2, (Function0) this.arg3, (PermissionGate) this.arg4, p0, ComposerUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            // Kind 1 renders the input bar from a modifier, a dispatcher, two recording-reset
            // values and a mutable state, with its own changed-flags input.
            case 1: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                LambdaDispatcher lambdaDispatcher = (LambdaDispatcher) this.arg1;
                RecordingStateReset p2 = (RecordingStateReset) this.arg2;
                RecordingStateReset p3 = (RecordingStateReset) this.arg3;
                MutableState p5 = (MutableState) this.arg4;
                ChannelScreens.renderInputBar((Modifier2) this.arg0, lambdaDispatcher, p2, p3, p5, composer, ComposerUtils.updateChangedFlags(24583));
                return Unit.INSTANCE;
            }
            // Kind 2 renders the input area; arg2 is cast inline and passed third, after the
            // modifier and the first mutable state.
            case 2: {
                Composer p02 = (Composer) obj;
                ((Integer) obj2).intValue();
                MutableState p1 = (MutableState) this.arg1;
                MutableState p3 = (MutableState) this.arg3;
                ScrollPosition p4 = (ScrollPosition) this.arg4;
                ChannelScreens.renderInputArea((Modifier2) this.arg0, p1, (RecordingStateReset) this.arg2, p3, p4, p02, ComposerUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            // Kind 3 expects the onboarding step in arg0, three Function1 callbacks and a
            // Function0 dismiss callback in arg3.
            case 3: {
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                OnboardingSteps step = (OnboardingSteps) this.arg0;
                Function1 onDragHandleOffsetChanged = (Function1) this.arg2;
                Function1 onToggleMinimize = (Function1) this.arg1;
                Function0 onDismiss = (Function0) this.arg3;
                Function1 onUpdateStepState = (Function1) this.arg4;
                ContentCardsUiKt.renderCardByType(step, onDragHandleOffsetChanged, onToggleMinimize, onDismiss, onUpdateStepState, composer2, ComposerUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            // Kind 4 hands the message and four callbacks to ButtonComposable.render in arg0,
            // arg3, arg2, arg1, arg4 order, undoing the slot mapping of its constructor.
            case 4: {
                Composer p03 = (Composer) obj;
                ((Integer) obj2).intValue();
                String message = (String) this.arg0;
                Function0 onAccept = (Function0) this.arg3;
                Function1 onDecline = (Function1) this.arg2;
                Function1 onNotLoggedIn = (Function1) this.arg1;
                Function1 onEdge = (Function1) this.arg4;
                ButtonComposable.render(message, onAccept, onDecline, onNotLoggedIn, onEdge, p03, ComposerUtils.updateChangedFlags(49));
                return Unit.INSTANCE;
            }
            // Kind 5 takes no composer: both arguments are Integer deltas, the first for x and the
            // second for y.
            case 5: {
                int intValue = ((Integer) obj).intValue();
                int intValue2 = ((Integer) obj2).intValue();
                AttachmentPredicate attachmentPredicate = ((MessageViewActions) this.arg0).onLongClick;
                // A non-null onLongClick handler takes precedence; it receives the message and the
                // offset state is left unchanged.
                if (attachmentPredicate != null) {
                    attachmentPredicate.invoke((MathMessage) this.arg1);
                } else {
                    MutableState mutableState = (MutableState) this.arg3;
                    // the packed offset keeps x in the high and y in the low 32 bits as float bits
                    float offsetX = Float.intBitsToFloat((int) (((DragEvent) mutableState.getValue()).packedValue >> 32)) + intValue;
                    DensityScope densityScope = (DensityScope) this.arg2;
                    float dpX = densityScope.toDp(offsetX);
                    float dpY = densityScope.toDp(Float.intBitsToFloat((int) (((DragEvent) mutableState.getValue()).packedValue & 4294967295L)) + intValue2);
                    // The raw bits of dpY are masked to the low 32 bits so a negative int does not
                    // sign-extend over dpX, which is shifted into the high half, giving the same
                    // layout as the packed value read above.
                    long l = (Float.floatToRawIntBits(dpY) & 4294967295L) | ((long) Float.floatToRawIntBits(dpX) << 32);
                    // The new offset is written to arg4, not back to arg3, so the drag state read
                    // above keeps its own value.
                    PackedDpOffset cachedValue = new PackedDpOffset(l);
                    ((MutableState) this.arg4).setValue(cachedValue);
                }
                return Unit.INSTANCE;
            }
            // Kind 6 reads its slots in the same layout its dedicated constructor wrote them.
            case 6: {
                Composer p04 = (Composer) obj;
                ((Integer) obj2).intValue();
                ActionState actionState = (ActionState) this.arg4;
                Function1 onInputAction = (Function1) this.arg2;
                FavoritesComposablesKt.FavoriteListContent((Modifier2) this.arg0, (FavoritesViewState) this.arg1, (SwipeItemStore) this.arg3, actionState, onInputAction, p04, ComposerUtils.updateChangedFlags(4609));
                return Unit.INSTANCE;
            }
            // Kind 7 calls q on the activity held in arg0 instead of a static function; arg1 and
            // arg3 must be ArrayLists.
            case 7: {
                Composer composer3 = (Composer) obj;
                AttachmentDownloader attachmentDownloader = MediaGalleryPreviewActivity.g;
                ((Integer) obj2).intValue();
                ArrayList p12 = (ArrayList) this.arg1;
                AttachmentPreviewHandler p2 = (AttachmentPreviewHandler) this.arg2;
                ArrayList p42 = (ArrayList) this.arg3;
                Modifier2 p5 = (Modifier2) this.arg4;
                ((MediaGalleryPreviewActivity) this.arg0).q(p12, p2, p42, p5, composer3, ComposerUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            // Kind 8 passes the strings from arg0, arg1, arg2 and arg4, then the download callback
            // from arg3.
            case 8: {
                Composer p05 = (Composer) obj;
                ((Integer) obj2).intValue();
                String p13 = (String) this.arg4;
                Function0 handleFileDownload = (Function0) this.arg3;
                AttachmentRender.render((String) this.arg0, (String) this.arg1, (String) this.arg2, p13, handleFileDownload, p05, ComposerUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            // Kind 9 passes the list, personality state, router and both chat callbacks to
            // renderPersonalities.
            case 9: {
                Composer p06 = (Composer) obj;
                ((Integer) obj2).intValue();
                PersonalityState state = (PersonalityState) this.arg1;
                AnalyticsRouter analyticsRouter = (AnalyticsRouter) this.arg3;
                Function1 onChatClick = (Function1) this.arg2;
                Function1 onConvChat = (Function1) this.arg4;
                PermissionStatusChecks.renderPersonalities((List) this.arg0, state, analyticsRouter, onChatClick, onConvChat, p06, ComposerUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 10: {
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                // arg2 is passed on uncast, so kind 10 accepts any object in that slot.
                Object obj3 = this.arg2;
                ImagePlaceholder p2_ = (ImagePlaceholder) this.arg3;
                ImageTransform transformData = (ImageTransform) this.arg4;
                ChatUiKt.ImageSuccessPlaceholder((ImageData) this.arg0, (Modifier2) this.arg1, obj3, p2_, transformData, composer4, ComposerUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            // Kind 11 passes arg2 before arg1 and takes its content lambda from arg4.
            case 11: {
                Composer p07 = (Composer) obj;
                ((Integer) obj2).intValue();
                Modifier2 modifier2 = (Modifier2) this.arg3;
                ComposableLambda p4 = (ComposableLambda) this.arg4;
                ScreenHost.render((List) this.arg0, (Function1) this.arg2, (Function1) this.arg1, modifier2, p4, p07, ComposerUtils.updateChangedFlags(9));
                return Unit.INSTANCE;
            }
            // Kind 12 and any other unmatched kind render a poll option row from a message list, a
            // filter and three callbacks.
            default: {
                Composer p08 = (Composer) obj;
                ((Integer) obj2).intValue();
                MessageList messageList = (MessageList) this.arg0;
                Function1 onClick = (Function1) this.arg3;
                Function1 onItemClick = (Function1) this.arg4;
                PollOptionRow.render(messageList, (MessageFilter) this.arg1, (Function1) this.arg2, onClick, onItemClick, p08, ComposerUtils.updateChangedFlags(583));
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * The five slots are untyped; what each holds depends entirely on kind, and each is written
     * only in a constructor.
     */
    public final Object arg0;

    public final Object arg1;

    public final Object arg3;

    public final Object arg4;

    public final Object arg2;
}
