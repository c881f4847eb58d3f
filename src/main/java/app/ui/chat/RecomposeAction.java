/*
 * Packages one call to a composable function with its arguments so it can run later through the
 * two-argument invoke. A constructor records an integer kind, up to five argument objects in the
 * slots first to fifth, and the caller's changed flags. invoke switches on kind, casts the slots
 * back to the types that branch's target expects, and calls the target with the composer and
 * adjusted flags. Because the slots are untyped, the constructor and kind used must match the
 * branch's casts, or invoke throws ClassCastException. All fields are final, so an instance never
 * changes after construction.
 */
package app.ui.chat;

import app.util3.CloseableUtils;

import text.TextStyle;

import app.swipe2.ButtonComposable;

import compose.Composer;
import compose.ComposerUtils;

import app.chat.ui7.ChannelNameFormatter;
import app.chat.ui7.ChatError;

import modifier.Modifier2;
import modifier.ModifierCompanion;

import app.chat4.ChatDetailViewState;

import app.attachment.picker.AttachmentPicker;

import app.chat.ui5.GamificationEndIcon;
import app.chat.ui5.GamificationEndSectionKt;

import app.ui.chat2.ModelParams;

import app.ui.shared.ComposeScreens;

import app.ui.compose4.ComposeHelpers;

import app.chat.util.ChatUtils;

import app.referral.ui.ReferralUiHelpers;

import app.tools.dynamic.DynamicToolsCallback;

import app.util5.AnalyticsKt;

import app.viewfinder.ListComposables;
import app.viewfinder.TransformHolder;

import lambdas.ComposableLambda;

import editor.EditMode;
import editor.YearKey;

import callbacks.ActionCallback;

import io.getstream.chat.android.models.Command;
import io.getstream.chat.android.models.Message;
import io.getstream.chat.android.models.User;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ui.compose.PollBrush;
import ui.compose.TextFieldState;

import toggle.ToggleEvent;

import layout.ContentScale;

import functions.ComposeFunction4;

import images.ImageSource;

import painter.Painter;

import pickers.PickerItem;

import connectivity2.ConnectivityState;
import connectivity2.DayKey;

public final class RecomposeAction implements Function2 {

    /**
     * Selects the branch of invoke: values 0 to 13 each have their own branch, and any other
     * value, 14 or a negative one included, goes to the default branch.
     */
    public final int kind;

    /**
     * Untyped argument slots. Which argument sits in which slot differs per kind and is fixed by
     * the matching branch of invoke, not by these names.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    /**
     * Flags given at construction. Most branches pass changed | 1 through updateChangedFlags,
     * while kind 1 hands this value to StatusCard unchanged as its first argument.
     */
    public final int changed;

    // The second int argument is accepted but not stored.
    public RecomposeAction(int changed, int flags, Modifier2 modifier, String title, String description, String imageUrl, Function0 onClick) {
        // Kind is fixed to 1, so invoke takes the branch that passes changed and the adjusted
        // flags to StatusCard, followed by the composer and slots first to fifth in parameter
        // order.
        this.kind = 1;
        this.first = modifier;
        this.second = title;
        this.third = description;
        this.fourth = imageUrl;
        this.changed = changed;
        this.fifth = onClick;
    }

    public RecomposeAction(ModifierCompanion modifier, Object first, Object third, Object fourth, Object fifth, int changed, int composable) {
        // The companion goes into second, not first. Branches 0, 2 and 5 cast second to
        // ModifierCompanion, and branch 2 also casts first to one.
        this.kind = composable;
        this.second = modifier;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.changed = changed;
    }

    public RecomposeAction(Message message, User currentUser, Function1 onLinkClick, ModifierCompanion modifier, Function1 onImageClick, int changed) {
        // Kind is fixed to 8. The slots are filled out of parameter order, and branch 8 reads them
        // as first, fourth, third, second, fifth. That gives back message, currentUser,
        // onLinkClick, modifier, onImageClick, the order MessageAttachments takes.
        this.kind = 8;
        this.first = message;
        this.fourth = currentUser;
        this.third = onLinkClick;
        this.second = modifier;
        this.fifth = onImageClick;
        this.changed = changed;
    }

    public RecomposeAction(Object tracker, Object viewModel, Object imeController, Object themeViewModel, ActionCallback onBackClick, int changed, int composable) {
        // Stores the five arguments in slot order first to fifth, with kind taken from the last
        // parameter.
        this.kind = composable;
        this.first = tracker;
        this.second = viewModel;
        this.third = imeController;
        this.fourth = themeViewModel;
        this.fifth = onBackClick;
        this.changed = changed;
    }

    public RecomposeAction(Object content, Object modifier, Object text, Object connectivityState, Function1 contentDescription, int changed, int composable) {
        // The Function1 parameter goes into third, and the two arguments before it move to fourth
        // and fifth. This suits branches such as 3 and the default, which read a Function1 from
        // third.
        this.kind = composable;
        this.first = content;
        this.second = modifier;
        this.fourth = text;
        this.fifth = connectivityState;
        this.third = contentDescription;
        this.changed = changed;
    }

    public RecomposeAction(Object first, Object second, Object fourth, Function1 onSend, Function0 onOpenPicker, int changed, int composable) {
        // As in the constructor above, the Function1 goes into third, and here a Function0 goes
        // into fifth. This suits branches such as 4, 12 and 13, which read a Function1 from third
        // and a Function0 from fifth.
        this.kind = composable;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.third = onSend;
        this.fifth = onOpenPicker;
        this.changed = changed;
    }

    /**
     * Takes a composer and a boxed Integer. Each branch casts the second argument to Integer only
     * as a check: a non-Integer throws ClassCastException and null throws NullPointerException.
     * Its value is never used. Every branch then derives flags, calls its target and returns
     * Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object composer, Object other) {
        Composer composers;
        int flags;
        switch (kind) {
            // Reads a Command from first, the modifier from second, a Function1 from third, and
            // two ComposeFunction4 values from fourth and fifth.
            case 0:
                composers = (Composer) composer;
                ((Integer) other).getClass();
                // Sets bit 0 of changed before conversion; for example, a stored 4 is passed to
                // updateChangedFlags as 5.
                flags = ComposerUtils.updateChangedFlags(changed | 1);
                ComposeFunction4 fourth = (ComposeFunction4) this.fourth;
                ComposeFunction4 fifth = (ComposeFunction4)this.fifth;
                ComposeHelpers.GiphyCommandItem((Command) this.first, (ModifierCompanion) this.second, (Function1) this.third, fourth, fifth, (Composer) composers, flags);
                return Unit.INSTANCE;
            case 1:
                composers = (Composer) composer;
                ((Integer) other).getClass();
                // Unlike the other branches, only the constant 1 is converted here. The stored
                // changed travels separately as StatusCard's first argument, so both int
                // parameters come before the composer.
                flags = ComposerUtils.updateChangedFlags(1);
                int changedValue = this.changed;
                Function0 itemCount = (Function0) this.fifth;
                ComposeHelpers.StatusCard(changedValue, flags, (Composer) composers, (Modifier2) this.first, (String) this.second, (String) this.third, (String) this.fourth, itemCount);
                return Unit.INSTANCE;
            case 2:
                composers = (Composer) composer;
                ((Integer) other).getClass();
                flags = ComposerUtils.updateChangedFlags(changed | 1);
                ModelParams modelParams = (ModelParams) this.fourth;
                GamificationEndIcon icon = (GamificationEndIcon) this.fifth;
                GamificationEndSectionKt.GamificationEndSection((ModifierCompanion) this.second, (ModifierCompanion) this.first, (String) this.third, modelParams, icon, (Composer) composers, flags);
                return Unit.INSTANCE;
            // Expects Strings in first, second and fourth, an Integer in fifth and a Function1 in
            // third. Only a constructor that stores a function in third and accepts any object in
            // fifth fits.
            case 3:
                composers = (Composer) composer;
                ((Integer) other).intValue();
                flags = ComposerUtils.updateChangedFlags(changed | 1);
                ComposeScreens.OptionRow((String) this.first, (String) this.second, (String) this.fourth, (Integer) this.fifth, (Function1) this.third, (Composer) composers, flags);
                return Unit.INSTANCE;
            case 4:
                composers = (Composer) composer;
                ((Integer) other).getClass();
                flags = ComposerUtils.updateChangedFlags(changed | 1);
                Function1 onSend = (Function1) this.third;
                Function0 onOpenPicker = (Function0) this.fifth;
                ((AttachmentPicker) this.first).Content((PickerItem) this.second, (List) this.fourth, onSend, onOpenPicker, (Composer) composers, flags);
                return Unit.INSTANCE;
            case 5:
                composers = (Composer) composer;
                ((Integer) other).getClass();
                flags = ComposerUtils.updateChangedFlags(changed | 1);
                // Reads Function0 callbacks from first and third, ComposableLambdas from fourth
                // and fifth, and the modifier from second, which goes first in the call.
                ComposableLambda content = (ComposableLambda) this.fifth;
                ButtonComposable.renderColumnPair((ModifierCompanion) this.second, (Function0) this.first, (Function0) this.third, (ComposableLambda) this.fourth, content, (Composer) composers, flags);
                return Unit.INSTANCE;
            case 6:
                composers = (Composer) composer;
                ((Integer) other).getClass();
                flags = ComposerUtils.updateChangedFlags(changed | 1);
                DynamicToolsCallback dynamicToolsCallback = (DynamicToolsCallback) this.first;
                ToggleEvent shape = (ToggleEvent) this.fifth;
                Function1 backgroundColor = (Function1) this.third;
                AnalyticsKt.ImageLoadContent(dynamicToolsCallback, (Modifier2) this.second, (ImageSource) this.fourth, shape, backgroundColor, (Composer) composers, flags);
                return Unit.INSTANCE;
            case 7:
                composers = (Composer) composer;
                ((Integer) other).getClass();
                flags = ComposerUtils.updateChangedFlags(changed | 1);
                EditMode transformState = (EditMode) this.fourth;
                TransformHolder transformHolder = (TransformHolder) this.fifth;
                Function1 state = (Function1) this.third;
                ListComposables.MediaPreviewItem((YearKey) this.first, (Modifier2) this.second, transformState, transformHolder, state, (Composer) composers, flags);
                return Unit.INSTANCE;
            case 8:
                composers = (Composer) composer;
                ((Integer) other).getClass();
                flags = ComposerUtils.updateChangedFlags(changed | 1);
                ModifierCompanion companion = (ModifierCompanion)this.second;
                Function1 imageClick = (Function1) this.fifth;
                ReferralUiHelpers.MessageAttachments((Message) this.first, (User) this.fourth, (Function1) this.third, companion, imageClick, (Composer) composers, flags);
                return Unit.INSTANCE;
            case 9:
                composers = (Composer) composer;
                ((Integer) other).getClass();
                flags = ComposerUtils.updateChangedFlags(changed | 1);
                Function1 textFieldState = (Function1) this.third;
                Function0 themeViewModel = (Function0) this.fifth;
                CloseableUtils.TopBarContent((ChatDetailViewState) this.first, (PollBrush) this.second, (TextFieldState) this.fourth, textFieldState, themeViewModel, (Composer) composers, flags);
                return Unit.INSTANCE;
            case 10:
                composers = (Composer) composer;
                ((Integer) other).getClass();
                flags = ComposerUtils.updateChangedFlags(changed | 1);
                // The cast needs an ArrayList exactly, so any other List implementation in first
                // throws ClassCastException.
                ArrayList user = (ArrayList) this.first;
                TextStyle voteCount = (TextStyle) this.fourth;
                Function0 textStyle = (Function0) this.fifth;
                ChannelNameFormatter.UserAvatarRow(user, (Modifier2) this.second, (ContentScale) this.third, voteCount, textStyle, (Composer) composers, flags);
                return Unit.INSTANCE;

            case 11:
                composers = (Composer) composer;
                ((Integer) other).getClass();
                flags = ComposerUtils.updateChangedFlags(changed | 1);
                String contentDescription = (String) this.fourth;
                Function0 contentScale = (Function0) this.fifth;
                ChatError.ClickableImage((Painter) this.first, (Modifier2) this.second, (ContentScale) this.third, contentDescription, contentScale, (Composer) composers, flags);
                return Unit.INSTANCE;
            case 12:
                composers = (Composer) composer;
                ((Integer) other).intValue();
                flags = ComposerUtils.updateChangedFlags(changed | 1);
                // Same slot layout as branch 3 except that fifth holds a Function0, which is
                // passed after the Function1 from third.
                ChatUtils.ConfirmDialog((String) this.first, (String) this.second, (String) this.fourth, (Function1) this.third, (Function0) this.fifth, (Composer) composers, flags);
                return Unit.INSTANCE;

            case 13:
                composers = (Composer) composer;
                ((Integer) other).getClass();
                flags = ComposerUtils.updateChangedFlags(changed | 1);
                Function0 activeFilters = (Function0) this.fourth;
                Function0 onClearFilters = (Function0) this.fifth;
                ChatUtils.SharedSearchBar((PollBrush) this.first, (TextFieldState) this.second, (Function1) this.third, activeFilters, onClearFilters, (Composer) composers, flags);
                return Unit.INSTANCE;

            // Handles kind 14 and every value outside 0 to 13. It expects a Modifier2 in first, a
            // ConnectivityState in second, a DayKey in fourth, a ComposableLambda in fifth and a
            // Function1 in third.
            default:
                composers = (Composer) composer;
                ((Integer) other).getClass();
                flags = ComposerUtils.updateChangedFlags(changed | 1);
                ComposableLambda errorContent = (ComposableLambda) this.fifth;
                Function1 comparable = (Function1) this.third;
                ChatError.ConnectivityContent((Modifier2) this.first, (ConnectivityState) this.second, (DayKey) this.fourth, errorContent, comparable, (Composer) composers, flags);
                return Unit.INSTANCE;
        }
    }
}
