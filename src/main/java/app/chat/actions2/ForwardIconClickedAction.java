/*
 * Supplies one shared analytics event named "forward_click"; the field and the toString label use
 * other wording than the name sent to the superclass.
 */
package app.chat.actions2;

import events.AnalyticsEvent;

public final class ForwardIconClickedAction extends AnalyticsEvent {
    public static final ForwardIconClickedAction forwardClick = new ForwardIconClickedAction("forward_click");

    @Override // java.lang.Object
    public String toString() {
        return "ForwardIconClicked";
    }

    @Override // java.lang.Object
    public int hashCode() {
        return -977815669;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality ignores the name and checks only the class, matching the constant hash.
        return (obj instanceof ForwardIconClickedAction);
    }

    public ForwardIconClickedAction(String name) {
        super(name);
    }
}
