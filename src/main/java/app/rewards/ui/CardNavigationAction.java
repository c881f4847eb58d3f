/*
 * A Function0 that turns a tap on a reward card into an event for onResult, chosen by kind. kind 0
 * sends TapOnClaimedEvent, 1 sends TapOnLockedEvent, and any other value sends TapOnClaimEvent.
 * The claimed and claim events carry the parsed deeplink and the id. The locked event carries the
 * id and the level instead.
 */
package app.rewards.ui;

import android.net.Uri;

import gamification.RewardItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CardNavigationAction implements Function0 {
    public final int kind;
    public final Function1<RewardTapEvent, Unit> onResult;
    public final RewardItem source;

    public CardNavigationAction(Function1<RewardTapEvent, Unit> actionFunction, RewardItem cardPayload, int i) {
        this.kind = i;
        this.onResult = actionFunction;
        this.source = cardPayload;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The deeplink is parsed with Uri.parse on every tap, not once at construction.
                this.onResult.invoke(new TapOnClaimedEvent(Uri.parse(this.source.getDeeplink()), this.source.getId()));
                return Unit.INSTANCE;
            case 1:
                this.onResult.invoke(new TapOnLockedEvent(this.source.getId(), this.source.getLevel()));
                return Unit.INSTANCE;
            default:
                this.onResult.invoke(new TapOnClaimEvent(Uri.parse(this.source.getDeeplink()), this.source.getId()));
                return Unit.INSTANCE;
        }
    }
}
