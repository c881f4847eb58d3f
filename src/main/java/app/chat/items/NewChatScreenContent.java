/*
 * Holds the arguments of a ChatError.NewChatScreen call and replays them when invoked with a
 * composer, returning Unit. The constructor stores every argument except the trailing int. invoke
 * casts the composer and checks that the second argument is an Integer. It then passes the stored
 * fields in constructor order, with a fixed change mask taken through v_2.K in place of a stored
 * one.
 */
package app.chat.items;

import T0.k_2;
import T0.v_2;

import app.chat.ui7.ChatError;

import co.landero.luzia.core.navigation.usersession.model.NewChatPurpose;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.N_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.search.SearchViewState;

public final class NewChatScreenContent implements Function2 {
    public final List attachments;
    public final boolean enabled;
    /**
     * Declared as Object, although the constructor only accepts a List; invoke casts it back to
     * List, which cannot fail for a value set through this constructor.
     */
    public final Object extras;
    public final N_2 message;
    public final String options;
    public final Function1 pager;
    public final NewChatPurpose purpose;
    public final String onCancel;
    public final Function0 onRetry;
    public final Function1 user;
    public final SearchViewState value;
    public final List items;
    public final String states;

    public NewChatScreenContent(NewChatPurpose purpose, String options, String states, boolean enabled, SearchViewState value, String onCancel, List attachments, List items, N_2 message, List extras,
            Function1 user, Function1 pager, Function0 onRetry, int flags) {
        this.purpose = purpose;
        this.options = options;
        this.states = states;
        this.enabled = enabled;
        this.value = value;
        this.onCancel = onCancel;
        this.attachments = attachments;
        this.items = items;
        this.message = message;
        this.extras = extras;
        this.user = user;
        this.pager = pager;
        this.onRetry = onRetry;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        k_2 composer = (k_2) composerArg;
        ((Integer) changedArg).getClass();
        int changed = v_2.K(805330951);
        Object extras = this.extras;
        Function1 pager = this.pager;
        Function0 onRetry = this.onRetry;
        // The argument order must match the NewChatScreen signature exactly, because options,
        // states and onCancel are all Strings and swapping any two of them would still compile.
        ChatError.NewChatScreen(purpose, options, states, enabled, value, onCancel, attachments, items, message, (List) extras, user, pager, onRetry, composer, changed);
        return Unit.INSTANCE;
    }
}
