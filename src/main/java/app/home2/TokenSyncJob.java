package app.home2;

import app.analytics.events.LevelUnlockedEvent;
import app.cards.CardPayload;
import app.navigation5.StateUpdate;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Reacts to a card payload by logging an unlock event and pushing the card into state.
 */
public final class TokenSyncJob extends dr.i_2 implements Function2 {
    public Object L$0;
    public final HomeViewModel this$0;

    public TokenSyncJob(HomeViewModel homeViewModel, br.c_2 continuation) {
        super(2, continuation);
        this.this$0 = homeViewModel;
    }

    @Override
    public final br.c_2 create(Object obj, br.c_2 continuation) {
        TokenSyncJob job = new TokenSyncJob(this.this$0, continuation);
        job.L$0 = obj;
        return job;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a new instance so L$0 is not shared between runs.
        return ((TokenSyncJob) create((CardPayload) obj, (br.c_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        rh.l.N(obj);
        CardPayload card = (CardPayload) this.L$0;
        HomeViewModel homeViewModel = this.this$0;
        // A null card skips analytics but still reaches updateState, which clears the card.
        if (card != null) {
            homeViewModel.analytics.track(new LevelUnlockedEvent(card.id));
        }
        // Variant 1 of StateUpdate carries the card, which may be null.
        homeViewModel.updateState(new StateUpdate(card, 1));
        return Unit.INSTANCE;
    }
}
