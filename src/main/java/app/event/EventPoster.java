/*
 * Checks each posted event against the predicate and sends the resulting constraint state to the
 * bus.
 */
package app.event;

import channels.ActionEvent2;
import channels.CompletionRequestData;

import app.constraints.ConstraintState;
import app.constraints.ConstraintsMet;
import app.constraints.ConstraintsNotMet;

public final class EventPoster {
    public final DateField predicate;
    public final ActionEvent2 bus;

    public EventPoster(DateField predicate, ActionEvent2 bus) {
        this.predicate = predicate;
        this.bus = bus;
    }

    public final void post(Object event) {
        DateField condition = predicate;
        // A constrained value is reported as "not met" together with the condition's reason.
        ConstraintState state = condition.isConstrained(event)
                ? new ConstraintsNotMet(condition.getReason())
                : ConstraintsMet.INSTANCE;

        // bus is declared as ActionEvent2 but is used as a CompletionRequestData, so any other
        // implementation makes this cast throw ClassCastException.
        CompletionRequestData eventBus = (CompletionRequestData) bus;
        eventBus.send(state);
    }
}
