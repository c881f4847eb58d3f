/*
 * Supplies one shared analytics event named "message_unfavorite", assigned in the static block at
 * the end of the class when it loads.
 */
package app.message.actions;

import events.AnalyticsEvent;

public final class UnFavoriteMessageClickedAction extends AnalyticsEvent {
    public static final UnFavoriteMessageClickedAction unfavorite;

    @Override
    public String toString() {
        return "UnFavoriteMessageClicked";
    }

    @Override
    public int hashCode() {
        return 1699079710;
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj) {return true;}
        // Equality is by class only, matching the constant hash; null and other types fail here.
        if(!(obj instanceof UnFavoriteMessageClickedAction)){return false;}

        return true;
    }

    public UnFavoriteMessageClickedAction(String name) {
        super(name);
    }

    static {
        unfavorite = new UnFavoriteMessageClickedAction("message_unfavorite");
    }
}
