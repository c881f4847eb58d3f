/*
 * A two-argument callback holding a BirthdayViewState and an event callback. Kind 0 passes them
 * with the first argument to android.support.v4.media.session.b_2.d. Any other kind passes them to
 * BirthdayComposables.birthdayContent.
 */
package app.onboarding2;

import T0.k_2;
import T0.v_2;

import app.birthday.BirthdayComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OnboardingStepLambda implements Function2 {
    public final BirthdayViewState state;
    public final Function1 onEvent;
    public final int kind;

    public OnboardingStepLambda(BirthdayViewState state, Function1 onEvent, int changed, int kind) {
        this.kind = kind;
        // The state is captured once, so rendering a newer BirthdayViewState needs a new instance.
        this.state = state;
        this.onEvent = onEvent;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                k_2 p = (k_2) obj;
                ((Number)obj2).intValue();
                android.support.v4.media.session.b_2.d(this.state, this.onEvent, p, v_2.K(1));
                return Unit.INSTANCE;
            default:
                k_2 p2 = (k_2) obj;
                ((Number)obj2).intValue();
                BirthdayComposables.birthdayContent(this.state, this.onEvent, p2, v_2.K(1));
                return Unit.INSTANCE;
        }
    }
}
