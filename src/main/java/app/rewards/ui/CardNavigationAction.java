package app.rewards.ui;

import android.net.Uri;

import app.dispatch3.ActionFunction;
import app.rewards.model.CardPayload;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One click handler for a reward card; kind picks which tap event reaches onResult.
 */
public final class CardNavigationAction implements Function0 {
    public final int kind;
    public final ActionFunction onResult;
    public final CardPayload source;

    public CardNavigationAction(ActionFunction actionFunction, CardPayload cardPayload, int i) {
        this.kind = i;
        this.onResult = actionFunction;
        this.source = cardPayload;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds 0 and 1 are explicit; any other kind value is treated as a claim tap.
        switch (this.kind) {
            case 0:
                // Uri.parse runs on every tap, so source.uri must be non-null here.
                this.onResult.invoke(new TapOnClaimedEvent(Uri.parse(this.source.uri), this.source.rewardId));
                return Unit.INSTANCE;
            case 1:
                this.onResult.invoke(new TapOnLockedEvent(this.source.rewardId, this.source.level));
                return Unit.INSTANCE;
            default:
                this.onResult.invoke(new TapOnClaimEvent(Uri.parse(this.source.uri), this.source.rewardId));
                return Unit.INSTANCE;
        }
    }
}
