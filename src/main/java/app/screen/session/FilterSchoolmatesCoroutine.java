/*
 * Handles a loaded channel list for the screen view model. A Failure sends a
 * schoolmates-not-loaded error event. A Success keeps every channel that is not a Mate, plus every
 * Mate whose schoolmate id is not in the view model's excluded ids. The filtered list replaces the
 * view model's items, and then ItemListUpdater kind 0 is applied to its state.
 */
package app.screen.session;

import java.util.ArrayList;

import app.solvilia.ChatChannel;
import app.solvilia.Mate;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import network.errors.Success;
import network.errors.AvatarResult;
import network.errors.Failure;

public final class FilterSchoolmatesCoroutine extends dr.i_2 implements Function2 {

    public final ScreenViewModel owner;
    public Object input;

    public FilterSchoolmatesCoroutine(ScreenViewModel screenViewModel, br.c_2 continuation) {
        super(2, continuation);
        this.owner = screenViewModel;
    }

    @Override
    public final br.c_2 create(Object obj, br.c_2 continuation) {
        FilterSchoolmatesCoroutine coroutine = new FilterSchoolmatesCoroutine(this.owner, continuation);
        // The incoming result is stored on the new instance because invoke passes only Unit to
        // invokeSuspend.
        coroutine.input = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FilterSchoolmatesCoroutine) create((AvatarResult) obj, (br.c_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        cr.a_2 coroutineSingletons = cr.a_2.COROUTINE_SUSPENDED;
        rh.l.N(obj);
        AvatarResult avatarResult = (AvatarResult) this.input;
        ScreenViewModel screenViewModel = this.owner;
        screenViewModel.getClass();
        // A Failure shows an error. Success carries the loaded list. Any other result type
        // throws.
        if (avatarResult instanceof Failure) {
            screenViewModel.sendEvent(new ShowErrorEvent(DayKey.SCHOOLMATES_NOT_LOADED));
        } else {
            if (!(avatarResult instanceof Success)) {
                throw new NoWhenBranchMatchedException();
            }
            // A data value that is not Iterable fails this cast.
            Iterable<ChatChannel> iterable = (Iterable) ((Success) avatarResult).data;
            ArrayList arrayList = new ArrayList();
            // Input order is kept. For example, channels [A (not a Mate), Mate id 5, Mate id 7]
            // with excluded ids {5} give [A, Mate 7].
            for (ChatChannel channel : iterable) {
                if (!(channel instanceof Mate)) {
                    arrayList.add(channel);
                } else if (screenViewModel.excludedIds.contains(((Mate) channel).schoolMate.id)) {
                    continue;
                } else {
                    arrayList.add(channel);
                }
            }
            // Items are replaced even when filtering leaves the list empty.
            screenViewModel.items = arrayList;
            screenViewModel.updateState(new ItemListUpdater(screenViewModel, 0));
        }
        return Unit.INSTANCE;
    }
}
