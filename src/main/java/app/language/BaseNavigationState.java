package app.language;

/**
 * Empty base type; it carries no state or behaviour.
 */
public abstract class BaseNavigationState {

}
