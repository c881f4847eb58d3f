/*
 * A stateless ChatEvent with one shared INSTANCE. Any two OnEditClicked objects are equal, and the
 * fixed hashCode keeps that consistent.
 */
package app.favorites;

public final class OnEditClicked extends ChatEvent {

    public static final OnEditClicked INSTANCE = new OnEditClicked();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof OnEditClicked)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -878123784;
    }

    @Override
    public final String toString() {
        return "OnEditClicked";
    }
}
