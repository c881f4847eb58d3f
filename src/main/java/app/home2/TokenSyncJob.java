/*
 * Suspend lambda that handles each pending reward value. For a non-null card it reports a
 * LevelUnlockedEvent with the card's level to analytics. For every value, null included, it pushes
 * a StateUpdate carrying that card into the home view model. invoke goes through create, which
 * stores the argument in L$0 on a fresh instance, and then runs the body at once.
 */
package app.home2;

import app.analytics.events.LevelUnlockedEvent;
import app.database.PendingRewardEntity;
import app.navigation5.StateUpdate;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TokenSyncJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final HomeViewModel this$0;

    public TokenSyncJob(HomeViewModel homeViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = homeViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        TokenSyncJob job = new TokenSyncJob(this.this$0, continuation);
        job.L$0 = obj;
        return job;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TokenSyncJob) create((PendingRewardEntity) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed result is rethrown before any analytics or state work happens.
        ResultKt.throwOnFailure(obj);
        PendingRewardEntity card = (PendingRewardEntity) this.L$0;
        HomeViewModel homeViewModel = this.this$0;
        // Analytics is skipped for null, so a cleared reward still updates the state but logs
        // nothing.
        if (card != null) {
            homeViewModel.getAnalytics().trackCustomAction(new LevelUnlockedEvent(card.getLevel()));
        }
        // StateUpdate carries the card, which may be null.
        homeViewModel.updateState(new StateUpdate(card));
        return Unit.INSTANCE;
    }
}
