/*
 * Suspend lambda that combines two lists and two flags into a new PersonalitiesViewState and
 * pushes it to the home view model. invoke stores the four arguments on a fresh instance and runs
 * the body at once. The body converts each LannoTorModel in the second list with
 * RewardDaoFactory.toItem, appends the results after the first list, and picks an edge position
 * from the two flags.
 */
package app.home2;

import app.errors.LannoTorModel;
import app.functions.PersonalitiesStateUpdate;
import app.personalities.AddLannoTorPosition;
import app.personalities.PersonalitiesViewState;
import app.rewards.RewardDaoFactory;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function5;

import java.util.ArrayList;
import java.util.List;

public final class MergeSelectionJob extends SuspendLambda
        implements Function5<Object, Object, Object, Object, Object, Object> {
    public List L$0;
    public List L$1;
    public boolean Z$0;
    public boolean Z$1;
    public final HomeViewModel this$0;

    public MergeSelectionJob(HomeViewModel homeViewModel, Continuation continuation) {
        super(5, continuation);
        this.this$0 = homeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        List current = this.L$0;
        Iterable all = this.L$1;
        boolean hasSelection = this.Z$0;
        boolean isExpanded = this.Z$1;
        HomeViewModel viewModel = this.this$0;
        // Without a selection the edge is NONE; with a selection it is START when not expanded and
        // END when expanded, so (true, false) gives START.
        AddLannoTorPosition edge = hasSelection
                ? !isExpanded ? AddLannoTorPosition.START : AddLannoTorPosition.END : AddLannoTorPosition.NONE;
        // The capacity hint is the collection's size when known and 10 otherwise.
        ArrayList items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(all, 10));
        for (LannoTorModel item : (Iterable<LannoTorModel>) all) {
            items.add(RewardDaoFactory.toItem(item));
        }
        // Items from the first list come first and keep their order, and the cast depends on plus
        // returning an ArrayList.
        ArrayList merged = (ArrayList) CollectionsKt.plus((java.util.Collection) current, (Iterable) items);
        PersonalitiesViewState state = new PersonalitiesViewState(merged, edge);
        // PersonalitiesStateUpdate replaces the state's personalities with this one.
        viewModel.updateState(new PersonalitiesStateUpdate(state));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        // A new instance is made on every call, so separate invocations never share the captured
        // fields.
        MergeSelectionJob mergeSelectionJob = new MergeSelectionJob(this.this$0, (Continuation) obj5);
        mergeSelectionJob.L$0 = (List) obj;
        mergeSelectionJob.L$1 = (List) obj2;
        mergeSelectionJob.Z$0 = ((Boolean) obj3).booleanValue();
        mergeSelectionJob.Z$1 = ((Boolean) obj4).booleanValue();
        return mergeSelectionJob.invokeSuspend(Unit.INSTANCE);
    }
}
