/*
 * Composable callback that maps an index to one of 29 screens or widgets, each given only the
 * stored Function0 action and the composer. invoke unboxes the Integer argument without using it,
 * switches on index, makes exactly one call and returns Unit. Indices 0 to 27 each have their own
 * case; 28 and any other unmatched value, negatives included, fall to
 * ValbeNexComposablesKt.showInviteSummary. Most branches pass T0.v_2.K(1), while indices 6, 14, 23
 * and 24 pass T0.v_2.K(7).
 */
package app.theme;

import app.profile.avatar.AvatarScreenKt;
import components.ActionButton;
import common.Encoder;
import app.compose.screens.ScreenComposablesKt;
import app.chat.ui7.ChatUiKt;
import app.referral.ui.ReferralUiHelpers;
import app.chat3.AttachmentUtils;
import app.share.ShareScreens;
import attachments.AttachmentScreens;
import quotes.QuoteComposables;
import lists.ListComposables;
import rewards.RewardDaoFactory;
import valbenex.ValbeNexComposablesKt;
import logging.Logger2;
import errors.ErrorUnwrapper;
import carousel.CarouselItemBase;
import actions.AvatarAction;
import steps.StepFormatter;
import chat.ui.ChannelNameFormatter;
import results.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableDispatcher implements Function2 {

    /**
     * Fixed at construction and matched against the case numbers in invoke; a value with no case
     * of its own silently renders the default screen instead of failing.
     */
    public final int index;

    /**
     * The one callback handed unchanged to whichever screen index selects.
     */
    public final Function0 action;

    /**
     * The first int is ignored and the second becomes index; for example new
     * ComposableDispatcher(x, 12, a) renders ChatUiKt.NotificationPermissionRoute with a.
     */
    public ComposableDispatcher(int i, int i2, Function0 function0) {
        this.index = i2;
        this.action = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Function0 function0 = this.action;
        int i = this.index;
        T0.k_2 composer = (T0.k_2) obj;
        ((Integer) obj2).intValue();
        // Case numbers act as the identity of each screen for existing callers, so renumbering or
        // reusing one changes what those callers render; new screens belong in a fresh case above
        // default.
        switch (i) {
            case 0:
                Encoder.actionIcon(function0, composer, T0.v_2.K(1));
                return Unit.INSTANCE;
            case 1:
                ActionButton.showButton(function0, composer, T0.v_2.K(1));
                return Unit.INSTANCE;
            case 2:
                Logger2.showLogEntry(function0, composer, T0.v_2.K(1));
                return Unit.INSTANCE;
            case 3:
                Logger2.showLogDetails(function0, composer, T0.v_2.K(1));
                return Unit.INSTANCE;
            case 4:
                Logger2.showLogSummary(function0, composer, T0.v_2.K(1));
                return Unit.INSTANCE;
            case 5:
                Logger2.showLogBanner(function0, composer, T0.v_2.K(1));
                return Unit.INSTANCE;
            case 6:
                // One of the four branches passing T0.v_2.K(7) instead of K(1); the flag value
                // travels with the call when it is moved or copied.
                AvatarScreenKt.AvatarScreen(function0, composer, T0.v_2.K(7));
                return Unit.INSTANCE;
            case 7:
                ErrorUnwrapper.show(function0, composer, T0.v_2.K(1));
                return Unit.INSTANCE;
            case 8:
                CarouselItemBase.show(function0, composer, T0.v_2.K(1));
                return Unit.INSTANCE;
            case 9:
                AvatarAction.show(function0, composer, T0.v_2.K(1));
                return Unit.INSTANCE;
            case 10:
                StepFormatter.show(function0, composer, T0.v_2.K(1));
                return Unit.INSTANCE;
            case 11:
                ChannelNameFormatter.show(function0, composer, T0.v_2.K(1));
                return Unit.INSTANCE;
            case 12:
                ChatUiKt.NotificationPermissionRoute(function0, composer, T0.v_2.K(1));
                return Unit.INSTANCE;
            case 13:
                ScreenComposablesKt.WizardBackButton(function0, composer, T0.v_2.K(1));
                return Unit.INSTANCE;
            case 14:
                // Also passes T0.v_2.K(7), like index 6.
                ReferralUiHelpers.ReferralScreen(function0, composer, T0.v_2.K(7));
                return Unit.INSTANCE;
            case 15:
                AttachmentScreens.show(function0, composer, T0.v_2.K(1));
                return Unit.INSTANCE;
            case 16:
                ResultKt.show(function0, composer, T0.v_2.K(1));
                return Unit.INSTANCE;
            case 17:
                ResultKt.showResult(function0, composer, T0.v_2.K(1));
                return Unit.INSTANCE;
            case 18:
                QuoteComposables.show(function0, composer, T0.v_2.K(1));
                return Unit.INSTANCE;
            case 19:
                QuoteComposables.showQuoteSection(function0, composer, T0.v_2.K(1));
                return Unit.INSTANCE;
            case 20:
                AttachmentScreens.showPicker(function0, composer, T0.v_2.K(1));
                return Unit.INSTANCE;
            case 21:
                AttachmentUtils.show(function0, composer, T0.v_2.K(1));
                return Unit.INSTANCE;
            case 22:
                ShareScreens.ModalSheet(function0, composer, T0.v_2.K(1));
                return Unit.INSTANCE;
            case 23:
                // Indices 23 and 24 both pass T0.v_2.K(7).
                ListComposables.listContent(function0, composer, T0.v_2.K(7));
                return Unit.INSTANCE;
            case 24:
                RewardDaoFactory.rewardList(function0, composer, T0.v_2.K(7));
                return Unit.INSTANCE;
            case 25:
                // Index 25 calls x4.l.a with the same action and flags as its neighbours.
                x4.l.a(function0, composer, T0.v_2.K(1));
                return Unit.INSTANCE;
            case 26:
                ValbeNexComposablesKt.showInvite(function0, composer, T0.v_2.K(1));
                return Unit.INSTANCE;
            case 27:
                ValbeNexComposablesKt.showInviteDetails(function0, composer, T0.v_2.K(1));
                return Unit.INSTANCE;
            // Catches index 28 and every other value not listed above.
            default:
                ValbeNexComposablesKt.showInviteSummary(function0, composer, T0.v_2.K(1));
                return Unit.INSTANCE;
        }
    }
}
