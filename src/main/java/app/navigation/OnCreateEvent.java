/*
 * Stateless singleton screen event whose instances all compare equal, with a constant hash and the
 * text OnCreate.
 */
package app.navigation;

public final class OnCreateEvent extends ScreenEvent {
    public static final OnCreateEvent INSTANCE = new OnCreateEvent();

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Any OnCreateEvent counts as equal, because the class has no fields to compare.
        if (!(object instanceof OnCreateEvent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 439359901;
    }

    @Override
    public final String toString() {
        return "OnCreate";
    }
}
