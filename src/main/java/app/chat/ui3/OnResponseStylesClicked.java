/*
 * Singleton ItemEvent for the response-styles click. Equality is by type alone, so any instance
 * equals INSTANCE, and hashCode and toString return constants.
 */
package app.chat.ui3;

public final class OnResponseStylesClicked extends ItemEvent {

    public static final OnResponseStylesClicked INSTANCE = new OnResponseStylesClicked();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof OnResponseStylesClicked) && true;
    }

    public final int hashCode() {
        return -251240157;
    }

    public final String toString() {
        return "OnResponseStylesClicked";
    }
}
