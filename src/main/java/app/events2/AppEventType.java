package app.events2;

/** Types of app events. */
public enum AppEventType {
    /**
     * Reordering these constants changes their ordinal() values.
     */
    MOBILE_INSTALL_EVENT,
    CUSTOM_APP_EVENTS;

    AppEventType() {
    }
}
