package app.challenges;

/**
 * Common type of screen states and events; it has no members and is used only for typing.
 */
public interface StateBase {
}
