/*
 * No-argument action that, when invoked, wraps the query from the captured ProfileViewState in an
 * OnSchoolSelectedAction. It passes that action to the captured callback and returns Unit.
 */
package onboarding.school;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import user.profile.ProfileViewState;

public final class SchoolStateAction implements Function0 {
    /**
     * Chooses the switch branch: 0 takes the first case, and any other value takes the default
     * case.
     */
    public final int variant;
    public final Function1 callback;
    public final ProfileViewState source;

    public SchoolStateAction(Function1 function1, ProfileViewState profileViewState, int variant) {
        this.variant = variant;
        this.callback = function1;
        this.source = profileViewState;
    }

    @Override
    public final Object invoke() {
        // Both variants of this shared lambda class send the same selection action
        switch (this.variant) {
            case 0:
                // The query is read when the action runs, not when it is built.
                OnSchoolSelectedAction action = new OnSchoolSelectedAction(this.source.query);
                this.callback.invoke(action);
                return Unit.INSTANCE;
            default:
                OnSchoolSelectedAction action2 = new OnSchoolSelectedAction(this.source.query);
                this.callback.invoke(action2);
                return Unit.INSTANCE;
        }
    }
}
