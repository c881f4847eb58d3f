/*
 * A single Function2 class that stands for eleven composable calls. It stores three untyped
 * argument slots (first, second, third) and a $changed mask. When invoked with a composer, it
 * forwards them to the composable that arity selects. Cases 0 to 9 and the default branch each
 * cast the slots to the types their target expects, so the constructor used and the selector
 * passed must agree, or invoke throws ClassCastException. Every branch ORs 1 into the mask, runs
 * it through ComposerUtils.updateChanged and returns Unit.
 */
package app.chat6;

import app.chat.ui7.ChatError;
import app.chat3.ChatComposeUtilsKt;
import app.chat3.MediaUtils;
import app.chat3.PollOptionRow;
import app.compose.screens.BannerScreens;
import app.sylebex.LannoTorViewState;
import app.share.ShareScreens;

import attachments.AttachmentHandler;

import bestie.LannoTorScreens;

import chat.message.FileMessage;
import chat.message.MessageViewActions;

import composable.ComposableBlock;

import compose.ComposerScope;
import compose.ComposerUtils;

import app.connectivity.ConnectivityBannerViewState;

import connectivity2.BannerError;

import graphics.PaintSource;

import io.getstream.chat.android.models.Channel;
import io.getstream.chat.android.models.Message;
import io.getstream.chat.android.models.User;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import rewards.RewardDaoFactory;

import app.display.Modifier2;

public final class ChatLambda implements Function2 {
    public final int $changed;
    /**
     * A branch selector for invoke, not a parameter count; the two typed constructors fix it at 2
     * and 7.
     */
    public final int arity;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Fixes the selector at 2, which calls ChannelMessageItem with channel, message and user read
     * back from second, third and first.
     */
    public ChatLambda(Channel channel, Message message, User user, int i) {
        this.arity = 2;
        this.second = channel;
        this.third = message;
        this.first = user;
        this.$changed = i;
    }

    /**
     * Fills the same slots as the Object constructor below, but takes the value for first as its
     * leading argument. That suits branches such as 0, 1, 3, 6 and 9, which read first as a
     * Modifier2.
     */
    public ChatLambda(Modifier2 modifier2, Object obj, Object obj2, int i, int i2) {
        this.arity = i2;
        this.first = modifier2;
        this.second = obj;
        this.third = obj2;
        this.$changed = i;
    }

    /**
     * Puts its third object argument in first. That suits branches whose first slot is not a
     * modifier, such as 5 (a Message), 8 and the default (a Function1).
     */
    public ChatLambda(Object obj, Object obj2, Object obj3, int i, int i2) {
        this.arity = i2;
        this.second = obj;
        this.third = obj2;
        this.first = obj3;
        this.$changed = i;
    }

    /**
     * Fixes the selector at 7, which calls ChatError.ErrorBanner.
     */
    public ChatLambda(BannerError bannerError, Modifier2 modifier2, ComposableBlock composableBlock, int i) {
        this.arity = 7;
        this.second = bannerError;
        this.first = modifier2;
        this.third = composableBlock;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.arity;
        ComposerScope composer = (ComposerScope) obj;
        Number number = (Number) obj2;
        switch (i) {
            case 0:
                // The Number argument is unboxed but otherwise unused; only the composer and the
                // stored mask drive the call.
                number.intValue();
                // Example: a stored $changed of 6 becomes 7 before it goes through updateChanged.
                int changed = ComposerUtils.updateChanged(this.$changed | 1);
                RewardDaoFactory.RewardBanner((String) this.second, (PaintSource) this.third, (Modifier2) this.first, composer, changed);
                return Unit.INSTANCE;
            case 1:
                number.intValue();
                int changed2 = ComposerUtils.updateChanged(this.$changed | 1);
                PollOptionRow.FileMessageRow((Modifier2) this.first, (FileMessage) this.second, (MessageViewActions) this.third, composer, changed2);
                return Unit.INSTANCE;
            case 2:
                number.intValue();
                int changed3 = ComposerUtils.updateChanged(this.$changed | 1);
                app.viewfinder.ListComposables.ChannelMessageItem((Channel) this.second, (Message) this.third, (User) this.first, composer, changed3);
                return Unit.INSTANCE;
            case 3:
                number.intValue();
                int changed4 = ComposerUtils.updateChanged(this.$changed | 1);
                ChatComposeUtilsKt.renderAttachment((Modifier2) this.first, (chat.MessageRenderModel) this.second, (AttachmentHandler) this.third, composer, changed4);
                return Unit.INSTANCE;
            case 4:
                number.intValue();
                int changed5 = ComposerUtils.updateChanged(this.$changed | 1);
                actions.RenderHelper.MessageActionItem((threads.MessageAction) this.second, (Function0) this.third, (Modifier2) this.first, composer, changed5);
                return Unit.INSTANCE;
            case 5:
                number.intValue();
                int changed6 = ComposerUtils.updateChanged(this.$changed | 1);
                // Two slots hold messages here: second and first are both cast to Message, and
                // third is cast to User.
                app.chat3.AttachmentUtils.MessageContent((Message) this.second, (User) this.third, (Message) this.first, composer, changed6);
                return Unit.INSTANCE;
            case 6:
                number.intValue();
                int changed7 = ComposerUtils.updateChanged(this.$changed | 1);
                BannerScreens.ConnectivityBanner((Modifier2) this.first, (ConnectivityBannerViewState) this.second, (Function1) this.third, composer, changed7);
                return Unit.INSTANCE;
            case 7:
                number.intValue();
                int changed8 = ComposerUtils.updateChanged(this.$changed | 1);
                ChatError.ErrorBanner((BannerError) this.second, (Modifier2) this.first, (ComposableBlock) this.third, composer, changed8);
                return Unit.INSTANCE;
            case 8:
                number.intValue();
                int changed9 = ComposerUtils.updateChanged(this.$changed | 1);
                // second must be a String, third a List and first a Function1 for this branch.
                ShareScreens.ShareToChats((String) this.second, (List) this.third, (Function1) this.first, composer, changed9);
                return Unit.INSTANCE;
            case 9:
                number.intValue();
                int changed10 = ComposerUtils.updateChanged(this.$changed | 1);
                LannoTorScreens.LannoTorContent((Modifier2) this.first, (LannoTorViewState) this.second, (app.flow2.FenriNoManager) this.third, composer, changed10);
                return Unit.INSTANCE;
            default:
                number.intValue();
                // Unlike every other branch, the updated mask comes first, followed by the slots
                // in the order second, third, first.
                MediaUtils.MediaContent(ComposerUtils.updateChanged(this.$changed | 1), composer, (String) this.second, (Function0) this.third, (Function1) this.first);
                return Unit.INSTANCE;
        }
    }
}
