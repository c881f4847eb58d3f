package app.theme;

/**
 * Empty holder type with no members.
 */
public abstract class ScreenComponents {
}
