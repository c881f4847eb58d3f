/*
 * Holds the arguments for one of two composable calls and makes that call when invoked with a
 * Composer. Mode 0, set by the String-title constructor, calls TopNavigationBar; mode 1, set by
 * the Poll constructor, calls PollOptionItem. The fields are shared between the modes, so each is
 * cast back to the type its constructor stored. The second invoke argument is never read.
 */
package app.navigation7;

import compose.Composer;
import compose.ComposerUtils;

import app.display.ModifierCompanion;

import app.chat3.ChannelComposables;
import app.resource.Resource;

import lambdas.ComposableLambda;

import io.getstream.chat.android.models.Option;
import io.getstream.chat.android.models.Poll;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableLambdaA implements Function2 {
    /**
     * Set to 0 or 1 by whichever constructor ran; any value other than 0 takes the PollOptionItem
     * branch.
     */
    public final int mode;

    public final ModifierCompanion composer;

    public final Object pollOrTitle;

    public final Object optionOrChannel;

    public final int count;

    public final Function0 onClick;

    public final Function0 onDismiss;

    public final Object listOrFilters;
    public final boolean enabled;

    public final int limit;

    public final int index;

    public ComposableLambdaA(ModifierCompanion composer, Poll pollOrTitle, Option optionOrChannel, int count, int index, ArrayList listOrFilters, int limit, boolean enabled, Function0 onClick, Function0 onDismiss, int dummy) {
        this.mode = 1;
        this.composer = composer;
        this.pollOrTitle = pollOrTitle;
        this.optionOrChannel = optionOrChannel;
        this.count = count;
        this.index = index;
        this.listOrFilters = listOrFilters;
        this.limit = limit;
        this.enabled = enabled;
        this.onClick = onClick;
        this.onDismiss = onDismiss;
    }

    /**
     * In this mode, index and limit carry change flags rather than positions: invoke turns index
     * into the changed argument and passes limit as the last argument.
     */
    public ComposableLambdaA(ModifierCompanion composer, String pollOrTitle, Resource optionOrChannel, Function0 onClick, Function0 onDismiss, int count, boolean enabled, ComposableLambda listOrFilters, int index, int limit) {
        this.mode = 0;
        this.composer = composer;
        this.pollOrTitle = pollOrTitle;
        this.optionOrChannel = optionOrChannel;
        this.onClick = onClick;
        this.onDismiss = onDismiss;
        this.count = count;
        this.enabled = enabled;
        this.listOrFilters = listOrFilters;
        this.index = index;
        this.limit = limit;
    }

    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Composer barComposer = (Composer) obj;
                // OR-ing with 1 sets the lowest bit before the flags are updated, so an index of 6
                // is passed as 7.
                int changed = ComposerUtils.updateChangedFlags(this.index | 1);
                ComposableLambda block = (ComposableLambda) this.listOrFilters;
                int changedBits = this.limit;
                TopNavigationBarKt.TopNavigationBar(this.composer, (String) this.pollOrTitle, (Resource) this.optionOrChannel, this.onClick, this.onDismiss, this.count, this.enabled, block, barComposer, changed, changedBits);
                return Unit.INSTANCE;
            default:
                Composer itemComposer = (Composer) obj;
                // The poll item always starts from changed flags of 1, because in this mode index
                // and limit are real arguments.
                int itemChanged = ComposerUtils.updateChangedFlags(1);
                Poll poll = (Poll) this.pollOrTitle;
                Option option = (Option) this.optionOrChannel;
                ArrayList filters = (ArrayList) this.listOrFilters;
                Function0 onLongItemClick = this.onClick;
                Function0 onItemLongClick = this.onDismiss;
                // onClick and onDismiss fill the two trailing callback slots, in the order they
                // were given to the constructor.
                ChannelComposables.PollOptionItem(this.composer, poll, option, this.count, this.index, filters, this.limit, this.enabled, onLongItemClick, onItemLongClick, itemComposer, itemChanged);
                return Unit.INSTANCE;
        }
    }
}
