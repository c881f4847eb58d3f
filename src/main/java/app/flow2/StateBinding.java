package app.flow2;

/**
 * Base type that pairs a top navigation data owner and a bottom navigation data config with an
 * arbitrary value, all fixed at construction.
 */
public abstract class StateBinding {
    public final NavigationTopData owner;
    public final NavigationBottomData config;
    public final Object value;

    public StateBinding(NavigationTopData navigationTopData, NavigationBottomData navigationBottomData, Object obj) {
        this.owner = navigationTopData;
        this.config = navigationBottomData;
        this.value = obj;
    }
}
