/*
 * Holds a switch id, two objects and an int. When invoked as a two-argument function with a
 * Composer first, it casts the two objects to the parameter types of one composable picked by the
 * switch id and calls that composable with the Composer. For most ids the stored int is combined
 * with 1, passed through ComposerUtils.updateChangedFlags, and used as the composable's last
 * argument. Ids 4, 15, 22 and 23 instead pass the stored int as an ordinary argument and build the
 * flag argument from a constant. Every branch returns Unit.INSTANCE.
 */
package app.dispatch;

import actions.ActionButton;

import app.swipe.SwipeItemStore;

import avatar.AvatarAction;

import avatarmodel.AvatarState;

import banner.BannerItem;
import banner.BannerState;

import bannerui.BannerItemKt;

import button.ButtonComposable;

import buttonmodel.ButtonModel;

import candidates.Candidate;

import cardmodel.CardModel;

import cards.CardContentKt;

import carouselui.CarouselItemBase;

import chatlist.ChatListActions;
import chatlist.ChatListState;

import chipmodel.ChipState;

import chips.ChipsKt;

import commands.CommandItemsKt;

import compose.Composer;
import compose.ComposerUtils;

import composition.ComposableLambda;

import conversation.ConversationScreens;

import dialogcontent.DialogContent;

import dialogmodel.DialogState;

import dialogs.DialogContentKt;
import dialogs.DialogsKt;

import errors.ErrorUnwrapper;

import gamification.carousel.AvailableCard;
import gamification.carousel.ClaimedCard;
import gamification.carousel.LockedCard;

import io.getstream.chat.android.compose.ui.attachments.preview.MediaGalleryPreviewActivity;
import io.getstream.chat.android.models.Command;
import io.getstream.chat.android.models.Message;
import io.getstream.chat.android.models.User;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import labels.LabelStyle;
import labels.LabelsKt;

import layout.ColumnScope;
import layout.LayoutState;
import layout.RowLayoutScope;

import lockedcard.LockedCardKt;

import media.ImageSource;

import messagemodel.MessageState;
import messagemodel.MessageStyle;

import messages.MessageComposablesKt;

import modifier.Modifier2;
import modifier.ModifierCompanion;

import persona.PersonaViewState;

import personaui.PersonaScreenKt;

import preview.AttachmentDownloader;

import quote.QuoteComposables;

import quotemodel.QuoteState;

import render.RenderHelper;

import responsestyles.ResponseStylesViewState;

import rewardmodel.RewardState;

import rewards.RewardDaoFactory;

import screens.ScreenComponentsKt;
import screens.SwipeScreensKt;

import settings.SettingsScreensKt;

import settingsactions.SettingsActions;

import settingsmodel.SettingsState;

import settingsrows.SettingsRowsKt;

import steps.StepFormatter;

import textfield.TextFieldKt;

import usermodel.UserHeaderState;

import users.UserHeaderKt;

public final class ComposeContentRenderer implements Function2 {
    /**
     * Selects the branch in invoke: 0 to 28 each name one composable, and any other value falls to
     * the DialogBody default.
     */
    public final int switchId;
    /**
     * Usually a changed-flags value, but in ids 4, 15, 22 and 23 it is handed to the composable as
     * a data argument instead.
     */
    public final int changedFlags;
    /**
     * First argument of the chosen composable; its runtime type must match the cast in that
     * branch, or invoke throws ClassCastException, which no constructor checks.
     */
    public final Object target;
    /**
     * Second argument of the chosen composable, cast in the same way as target.
     */
    public final Object payload;

    /**
     * Fixes the id at 15, the ErrorMessages branch, whose List and ModifierCompanion casts match
     * this constructor's parameter types.
     */
    public ComposeContentRenderer(int changedFlags, List target, ModifierCompanion payload, int ignored) {
        this.switchId = 15;
        this.changedFlags = changedFlags;
        this.target = target;
        this.payload = payload;
    }

    public ComposeContentRenderer(Object target, Object payload, int changedFlags, int ignored, int switchId) {
        this.switchId = switchId;
        this.target = target;
        this.payload = payload;
        this.changedFlags = changedFlags;
    }

    /**
     * Generic form: the caller supplies the id and must pass a target and payload that suit that
     * branch.
     */
    public ComposeContentRenderer(Object target, Object payload, int changedFlags, int switchId) {
        this.switchId = switchId;
        this.target = target;
        this.payload = payload;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes the id at 2, the CommandItem branch, which casts target to LayoutState and payload to
     * Command as typed here.
     */
    public ComposeContentRenderer(LayoutState layoutState, Command command, int i) {
        this.switchId = 2;
        this.target = layoutState;
        this.payload = command;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Object payload = this.payload;
        Object target = this.target;
        int changedFlags = this.changedFlags;
        int switchId = this.switchId;
        // The first invoke argument is cast to Composer and passed to whichever composable runs.
        Composer composer = (Composer) obj;
        Object result = Unit.INSTANCE;
        // The switch reads only fields set at construction, so repeated invocations with new
        // Composers render the same composable with the same inputs.
        switch (switchId) {
            case 0: {
                // Worked example: with changedFlags 6, the expression 6 | 1 gives 7, which goes to
                // updateChangedFlags; the result becomes the composable's final int argument. The
                // | 1 sets the lowest bit whatever the stored value is.
                int i = ComposerUtils.updateChangedFlags(changedFlags | 1);
                // Branches of this shape pass target and payload unchanged and in order, then the
                // Composer, then the computed flags.
                SwipeScreensKt.SwipeItemsBar((SwipeItemStore) target, (Function1) payload, composer, i);
                return result;
            }
            case 1: {
                int i = ComposerUtils.updateChangedFlags(changedFlags | 1);
                ActionButton.ResponseStylesRow((ResponseStylesViewState) target, (Function1) payload, composer, i);
                return result;
            }
            case 2: {
                int i = ComposerUtils.updateChangedFlags(changedFlags | 1);
                CommandItemsKt.CommandItem((LayoutState) target, (Command) payload, composer, i);
                return result;
            }
            case 3: {
                int i = ComposerUtils.updateChangedFlags(changedFlags | 1);
                PersonaScreenKt.PersonaScreen((PersonaViewState) target, (Function1) payload, composer, i);
                return result;
            }
            case 4: {
                // the changed flags are passed on as an argument here, so only the default flag is forwarded
                int i = ComposerUtils.updateChangedFlags(1);
                CardModel cardModel = (CardModel) payload;
                // Here changedFlags is CardContent's third parameter, between the card model and
                // the composer.
                CardContentKt.CardContent((Modifier2) target, cardModel, changedFlags, composer, i);
                return result;
            }
            case 5: {
                int i = ComposerUtils.updateChangedFlags(changedFlags | 1);
                SwipeScreensKt.ChatListContent((ChatListState) target, (ChatListActions) payload, composer, i);
                return result;
            }
            case 6: {
                int i = ComposerUtils.updateChangedFlags(changedFlags | 1);
                CarouselItemBase.AvailableCardItem((Modifier2) target, (AvailableCard) payload, composer, i);
                return result;
            }
            case 7: {
                int i = ComposerUtils.updateChangedFlags(changedFlags | 1);
                StepFormatter.ClaimedCardItem((Modifier2) target, (ClaimedCard) payload, composer, i);
                return result;
            }
            case 8: {
                int i = ComposerUtils.updateChangedFlags(changedFlags | 1);
                LockedCardKt.LockedCardItem((Modifier2) target, (LockedCard) payload, composer, i);
                return result;
            }
            case 9: {
                int i = ComposerUtils.updateChangedFlags(changedFlags | 1);
                ConversationScreens.ConversationList((List) target, (Function1) payload, composer, i);
                return result;
            }
            case 10: {
                int i = ComposerUtils.updateChangedFlags(changedFlags | 1);
                SettingsScreensKt.SettingsHeader((SettingsState) target, (Function0) payload, composer, i);
                return result;
            }
            case 11: {
                int i = ComposerUtils.updateChangedFlags(changedFlags | 1);
                BannerState bannerState = (BannerState) payload;
                ScreenComponentsKt.StatusBanner((Modifier2) target, bannerState, composer, i);
                return result;
            }
            case 12: {
                int i = ComposerUtils.updateChangedFlags(changedFlags | 1);
                SettingsRowsKt.SettingsRows((SettingsState) target, (SettingsActions) payload, composer, i);
                return result;
            }
            case 13: {
                int i = ComposerUtils.updateChangedFlags(changedFlags | 1);
                ButtonComposable.PrimaryButton((RowLayoutScope) target, (ButtonModel) payload, composer, i);
                return result;
            }
            case 14: {
                int i = ComposerUtils.updateChangedFlags(changedFlags | 1);
                AvatarAction.AvatarPicker((AvatarState) target, (Function1) payload, composer, i);
                return result;
            }
            case 15: {
                // As in case 4, the stored int goes to ErrorMessages as its first argument, and
                // only the constant 1 is passed through updateChangedFlags.
                int i = ComposerUtils.updateChangedFlags(1);
                ErrorUnwrapper.ErrorMessages(changedFlags, (List) target, (ModifierCompanion) payload, composer, i);
                return result;
            }
            case 16: {
                int i = ComposerUtils.updateChangedFlags(changedFlags | 1);
                ComposableLambda composableLambda = (ComposableLambda) payload;
                // The payload is itself a ComposableLambda, handed to ImageItem without being
                // invoked in this branch.
                CarouselItemBase.ImageItem((ImageSource) target, composableLambda, composer, i);
                return result;
            }
            case 17: {
                int i = ComposerUtils.updateChangedFlags(changedFlags | 1);
                MessageComposablesKt.MessageInput((MessageState) target, (Function1) payload, composer, i);
                return result;
            }
            case 18: {
                int i = ComposerUtils.updateChangedFlags(changedFlags | 1);
                MessageComposablesKt.MessageBody((MessageState) target, (MessageStyle) payload, composer, i);
                return result;
            }
            case 19: {
                int i = ComposerUtils.updateChangedFlags(changedFlags | 1);
                LabelsKt.LabelText((LabelStyle) target, (String) payload, composer, i);
                return result;
            }
            case 20: {
                // The argument order differs from the other branches: the computed flags come
                // first and the Composer second, ahead of the text and the callback.
                TextFieldKt.EditableText(ComposerUtils.updateChangedFlags(changedFlags | 1), composer, (String) target, (Function1) payload);
                return result;
            }
            case 21: {
                int i = ComposerUtils.updateChangedFlags(changedFlags | 1);
                RenderHelper.CandidateRow((Candidate) target, (Function1) payload, composer, i);
                return result;
            }
            case 22: {
                // The flag input is the fixed value 49 rather than anything derived from
                // changedFlags; changedFlags instead reaches BannerItemRow as its third argument.
                int i = ComposerUtils.updateChangedFlags(49);
                BannerItemKt.BannerItemRow((BannerItem) target, (Function0) payload, changedFlags, composer, i);
                return result;
            }
            case 23: {
                AttachmentDownloader g = MediaGalleryPreviewActivity.g;
                int i = ComposerUtils.updateChangedFlags(1);
                Message message = (Message) payload;
                ((MediaGalleryPreviewActivity) target).n(message, changedFlags, composer, i);
                return result;
            }
            case 24: {
                int i = ComposerUtils.updateChangedFlags(changedFlags | 1);
                UserHeaderKt.UserHeader((UserHeaderState) target, (User) payload, composer, i);
                return result;
            }
            case 25: {
                int i = ComposerUtils.updateChangedFlags(changedFlags | 1);
                RewardDaoFactory.RewardItem((Modifier2) target, (RewardState) payload, composer, i);
                return result;
            }
            case 26: {
                int i = ComposerUtils.updateChangedFlags(changedFlags | 1);
                DialogsKt.InfoDialog((DialogState) target, (Modifier2) payload, composer, i);
                return result;
            }
            case 27: {
                int i = ComposerUtils.updateChangedFlags(changedFlags | 1);
                ChipsKt.ChipRow((Modifier2) target, (ChipState) payload, composer, i);
                return result;
            }
            case 28: {
                int i = ComposerUtils.updateChangedFlags(changedFlags | 1);
                QuoteComposables.QuoteList((QuoteState) target, (Function1) payload, composer, i);
                return result;
            }
            // Catches every id outside 0 to 28; a target that is not a ColumnScope, or a payload
            // that is not DialogContent, fails the cast here.
            default: {
                int i = ComposerUtils.updateChangedFlags(changedFlags | 1);
                DialogContentKt.DialogBody((ColumnScope) target, (DialogContent) payload, composer, i);
                return result;
            }
        }
    }
}
