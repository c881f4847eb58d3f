/*
 * Supplies one shared analytics event named "message_favorite", created in the static initializer
 * when the class loads.
 */
package app.message.actions;

import events.AnalyticsEvent;

public final class FavoriteMessageClickedAction extends AnalyticsEvent {
    public static final FavoriteMessageClickedAction favorite;

    @Override
    public String toString() {
        return "FavoriteMessageClicked";
    }

    @Override
    public int hashCode() {
        return 1711264357;
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj) {return true;}
        // Any instance equals any other whatever its name, consistent with the fixed hash; null
        // returns false.
        if(!(obj instanceof FavoriteMessageClickedAction)){return false;}
        return true;
    }

    static {
        favorite = new FavoriteMessageClickedAction("message_favorite");
    }

    public FavoriteMessageClickedAction(String name)
    {
        super(name);
    }
}
