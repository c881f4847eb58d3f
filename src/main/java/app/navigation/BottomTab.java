package app.navigation;

/**
 * Base type of the tabs of the bottom bar; it adds no members.
 */
public abstract class BottomTab {
}
