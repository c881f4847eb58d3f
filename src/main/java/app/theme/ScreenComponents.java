package app.theme;

/**
 * Base type of the theme screen's actions.
 */
public abstract class ScreenComponents {
    /** Sent when the screen opens: loads the saved theme. */
    public static final ScreenComponents Load = new ScreenComponents() {
        @Override
        public String toString() {
            return "Load";
        }
    };
}
