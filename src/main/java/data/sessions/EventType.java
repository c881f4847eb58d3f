/*
 * Five fixed event categories, whose ordinals follow the order they are declared in.
 */
package data.sessions;

public enum EventType {
    SESSIONS,
    APP_LIFECYCLES,
    DEEP_LINKS,
    SCREEN_VIEWS,
    ELEMENT_INTERACTIONS
}
