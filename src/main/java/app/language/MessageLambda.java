/*
 * A two-argument Compose callback that draws one of four message or profile composables from eight
 * captured arguments. Each of the four constructors fixes variant and spreads its arguments over
 * the same eight untyped fields in its own order. invoke reads those fields back, casts them to
 * the types that constructor took, and passes them on with the Composer taken from its first
 * argument. Field names mean nothing across variants, so changing one constructor's mapping
 * requires the same change in its invoke case.
 */
package app.language;

import app.chat3.PollOptionRow;
import app.ui.compose4.ComposeHelpers;
import callbacks.ChatCallback;
import chat.messageactions.AttachmentPickerViewModel;
import compose.Composer;
import compose.ComposerUtils;
import rewards.RewardDaoFactory;
import modifier.Modifier2;
import io.getstream.chat.android.models.Message;
import io.getstream.chat.android.models.User;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import layout.ContentScale;
import runtime.ComposableLambda;
import channel.ChannelConfig;

public final class MessageLambda implements Function2 {
    public final Object callbackA;
    public final Object config;
    public final Object primary;
    public final Object quaternary;
    public final Object secondary;
    public final Object senary;
    public final Object septenary;
    public final Object tertiary;
    /**
     * Set to 0 by the seven-Function0 constructor, 1 by the attachment-picker constructor, 2 by
     * the Message-and-User constructor and 3 by the message-row constructor. The default case
     * handles 3.
     */
    public final int variant;

    /**
     * Variant 0: the seven Function0 values fill callbackA and then primary through septenary in
     * order, and the Function1 goes to config. invoke passes them to ProfileScreenRoute in that
     * same order.
     */
    public MessageLambda(Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function0 function05, Function0 function06, Function0 function07, Function1 function1, int i) {
        this.variant = 0;
        this.callbackA = function0;
        this.primary = function02;
        this.secondary = function03;
        this.tertiary = function04;
        this.quaternary = function05;
        this.senary = function06;
        this.septenary = function07;
        this.config = function1;
    }

    @Override
    public final Object invoke(Object t, Object p2) {
        switch (variant) {
            case 0:
                ComposeHelpers.ProfileScreenRoute((Function0) callbackA, (Function0) primary, (Function0) secondary, (Function0) tertiary, (Function0) quaternary, (Function0) senary, (Function0) septenary, (Function1) config, (Composer) t, ComposerUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                // Fields are passed in the variant 1 constructor's parameter order, except
                // callbackA, which holds the Function0, is passed fifth.
                android.support.v4.media.session.b_2.b((AttachmentPickerViewModel) primary, (Function1) config, (Function2) secondary, (Function1) tertiary, (Function0) callbackA, (Modifier2) quaternary, (List) senary, (ContentScale) septenary, (Composer) t, ComposerUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 2:
                // config holds the first Function1 and is passed third, matching the variant 2
                // constructor's order.
                RewardDaoFactory.messageContent((Message) callbackA, (User) primary, (Function1) config, (ChannelConfig) secondary, (Function1) tertiary, (Function1) quaternary, (Function1) senary, (Function2) septenary, (Composer) t, ComposerUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                // Here primary holds the Message and callbackA holds the Function0, the reverse of
                // variant 2, where callbackA holds the Message.
                PollOptionRow.messageRow((Message) primary, (Function0) callbackA, (Function2) secondary, (Modifier2) tertiary, (List) quaternary, (ComposableLambda) senary, (ComposableLambda) septenary, (ComposableLambda) config, (Composer) t, ComposerUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Variant 2: the Message goes to callbackA and the User goes to primary, and the four
     * remaining functions take config and secondary through septenary as listed.
     */
    public MessageLambda(Message message, User user, Function1 function1, ChannelConfig channelConfig, Function1 function12, Function1 function13, Function1 function14, Function2 function2, int i) {
        this.variant = 2;
        this.callbackA = message;
        this.primary = user;
        this.config = function1;
        this.secondary = channelConfig;
        this.tertiary = function12;
        this.quaternary = function13;
        this.senary = function14;
        this.septenary = function2;
    }

    /**
     * Variant 1: the view model goes to primary and the Function0 goes to callbackA. The modifier,
     * list and content scale fill quaternary, senary and septenary.
     */
    public MessageLambda(AttachmentPickerViewModel attachmentPickerViewModel, Function1 function1, Function2 function2, Function1 function12, Function0 function0, Modifier2 modifier2, List list, ContentScale contentScale, int i) {
        this.variant = 1;
        this.primary = attachmentPickerViewModel;
        this.config = function1;
        this.secondary = function2;
        this.tertiary = function12;
        this.callbackA = function0;
        this.quaternary = modifier2;
        this.senary = list;
        this.septenary = contentScale;
    }

    /**
     * Variant 3: the three ComposableLambda slots fill senary, septenary and config, and the
     * Function0 goes to callbackA.
     */
    public MessageLambda(Message message, Function0 function0, Function2 function2, Modifier2 modifier2, List list, ComposableLambda composableLambda, ComposableLambda composableLambda2, ComposableLambda composableLambda3, int i) {
        this.variant = 3;
        this.primary = message;
        this.callbackA = function0;
        this.secondary = function2;
        this.tertiary = modifier2;
        this.quaternary = list;
        this.senary = composableLambda;
        this.septenary = composableLambda2;
        this.config = composableLambda3;
    }
}
