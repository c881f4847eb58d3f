/*
 * Packs one of three calls into a single Function2. Each constructor fixes kind and stores its
 * arguments in generic Object slots, and invoke casts the slots back according to kind. Kind 0
 * feeds ButtonComposable.messageContent, kind 1 feeds QuoteComposables.quoteContent, and kind 2
 * feeds ChannelComposables.channelItem. The slot-to-parameter mapping differs per constructor, so
 * a change to a constructor must be mirrored in the matching switch branch, or the casts fail at
 * invoke time.
 */
package chat.list.ui;

import io.getstream.chat.android.models.Channel;
import io.getstream.chat.android.models.ConnectionState;
import io.getstream.chat.android.models.Message;
import io.getstream.chat.android.models.User;

import java.util.List;

import b1.e_2;

import f1.r_2;

import screens.QuoteComposables;

import app.chat7.ChatListViewState;

import actions.ActionState;

import repository.ChatRepository;

import app.chat3.ChannelComposables;

import T0.k_2;
import T0.v_2;

import messageitems.ButtonComposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import threads.ChatMode;

import config.ChannelConfig;

/** Shared holder for three composable calls; {@code kind} selects which one runs. */
public final class ContentLambda implements Function2 {
    /**
     * Set only by the constructors: 0 by the Message one, 1 by the r_2 one and 2 by the Channel
     * one. No other value is produced.
     */
    public final int kind;
    /**
     * These slots change type with kind; for example, primary holds a Message for kind 0, an r_2
     * for kind 1 and a Channel for kind 2.
     */
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Object quaternary;
    public final Object extra;
    public final Object extraTwo;
    /**
     * Every constructor stores the callback in this typed field, so invoke needs no cast for it.
     */
    public final Function1 callback;
    public final int changedBits;

    /**
     * Kind 0 mapping: onSecondAction goes to quaternary, onThirdAction to extra and content to
     * extraTwo. Branch 0 reads them back from these slots.
     */
    public ContentLambda(Message message, User user, ChannelConfig channelConfig, Function1 callback, Function1 onSecondAction, Function1 onThirdAction, Function2 content, int changedBits) {
        this.kind = 0;
        this.primary = message;
        this.secondary = user;
        this.tertiary = channelConfig;
        this.callback = callback;
        this.quaternary = onSecondAction;
        this.extra = onThirdAction;
        this.extraTwo = content;
        this.changedBits = changedBits;
    }

    /**
     * Kind 2 mapping: modifier goes to quaternary, list to extra and chatMode to extraTwo. The
     * default branch reads them back from the same slots.
     */
    public ContentLambda(Channel channel, User user, ConnectionState connectionState, r_2 modifier, List list, ChatMode chatMode, Function1 callback, int changedBits) {
        this.kind = 2;
        this.primary = channel;
        this.secondary = user;
        this.tertiary = connectionState;
        this.quaternary = modifier;
        this.extra = list;
        this.extraTwo = chatMode;
        this.callback = callback;
        this.changedBits = changedBits;
    }

    /**
     * Kind 1 mapping: tertiary holds the ActionState, quaternary and extra hold the two e_2
     * values, and extraTwo holds the ChatRepository.
     */
    public ContentLambda(r_2 modifier, ChatListViewState chatListViewState, Function1 callback, ActionState actionState, e_2 firstContent, e_2 secondContent, ChatRepository chatRepository, int changedBits) {
        this.kind = 1;
        this.primary = modifier;
        this.secondary = chatListViewState;
        this.callback = callback;
        this.tertiary = actionState;
        this.quaternary = firstContent;
        this.extra = secondContent;
        this.extraTwo = chatRepository;
        this.changedBits = changedBits;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Dispatch mirrors the constructors, with kind 2 handled by default. Every branch sets bit
        // 0 of changedBits before v_2.K, so 8 becomes 9.
        switch (this.kind) {
            case 0:
                k_2 composer = (k_2) obj;
                ((Integer) obj2).getClass();
                int changed = v_2.K(this.changedBits | 1);
                Function1 extra = (Function1) this.extra;
                Function2 extraTwo = (Function2) this.extraTwo;
                ButtonComposable.messageContent((Message) this.primary, (User) this.secondary, (ChannelConfig) this.tertiary, this.callback, (Function1) this.quaternary, extra, extraTwo, composer, changed);
                return Unit.INSTANCE;
            case 1:
                k_2 composer2 = (k_2) obj;
                ((Integer) obj2).getClass();
                int changed2 = v_2.K(this.changedBits | 1);
                e_2 replyTextClick = (e_2) this.extra;
                ChatRepository repository = (ChatRepository) this.extraTwo;
                // Argument order is primary, secondary, callback, tertiary, quaternary, extra,
                // extraTwo. The callback sits third here, unlike the other two branches.
                QuoteComposables.quoteContent((r_2) this.primary, (ChatListViewState) this.secondary, this.callback, (ActionState) this.tertiary, (e_2) this.quaternary, replyTextClick, repository, composer2, changed2);
                return Unit.INSTANCE;
            default:
                k_2 composer3 = (k_2) obj;
                ((Integer) obj2).getClass();
                int changed3 = v_2.K(this.changedBits | 1);
                r_2 modifier = (r_2) this.quaternary;
                ChatMode chatMode = (ChatMode) this.extraTwo;
                ChannelComposables.channelItem((Channel) this.primary, (User) this.secondary, (ConnectionState) this.tertiary, modifier, (List) this.extra, chatMode, this.callback, composer3, changed3);
                return Unit.INSTANCE;
        }
    }
}
