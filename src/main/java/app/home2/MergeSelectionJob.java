package app.home2;

import app.errors.LannoTorModel;
import app.functions.PersonalitiesStateUpdate;
import app.personalities.PersonalitiesViewState;
import app.personalities.SelectionEdge;
import app.rewards.RewardDaoFactory;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

/**
 * Arity 5: four values plus the continuation, combined into one selection state.
 */
public final class MergeSelectionJob extends dr.i_2 implements mr.p_2 {
    public List L$0;
    public List L$1;
    public boolean Z$0;
    public boolean Z$1;
    public final HomeViewModel this$0;

    public MergeSelectionJob(HomeViewModel homeViewModel, br.c_2 continuation) {
        super(5, continuation);
        this.this$0 = homeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        rh.l.N(obj);
        List current = this.L$0;
        Iterable all = this.L$1;
        boolean hasSelection = this.Z$0;
        boolean isExpanded = this.Z$1;
        HomeViewModel viewModel = this.this$0;
        // No selection gives NONE; a selection that is not expanded gives START, and an expanded
        // one gives END.
        SelectionEdge edge = hasSelection ? !isExpanded ? SelectionEdge.START : SelectionEdge.END : SelectionEdge.NONE;
        // The size hint 10 is used when all is not a collection.
        ArrayList items = new ArrayList<>(kotlin.collections.E_2.r(all, 10));
        for (LannoTorModel item : (Iterable<LannoTorModel>) all) {
            items.add(RewardDaoFactory.toItem(item));
        }
        // The current entries come first and the mapped items are appended, so with 2 current and
        // 3 mapped the result holds 5 in that order. Duplicates are kept.
        ArrayList merged = CollectionsKt.i0(current, items);
        PersonalitiesViewState state = new PersonalitiesViewState(merged, edge);
        // 11 selects the PersonalitiesStateUpdate variant that carries this state.
        viewModel.updateState(new PersonalitiesStateUpdate(state, 11));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        // A new instance per call keeps the captured lists per run.
        MergeSelectionJob mergeSelectionJob = new MergeSelectionJob(this.this$0, (br.c_2) obj5);
        mergeSelectionJob.L$0 = (List) obj;
        mergeSelectionJob.L$1 = (List) obj2;
        mergeSelectionJob.Z$0 = ((Boolean) obj3).booleanValue();
        mergeSelectionJob.Z$1 = ((Boolean) obj4).booleanValue();
        return mergeSelectionJob.invokeSuspend(Unit.INSTANCE);
    }
}
