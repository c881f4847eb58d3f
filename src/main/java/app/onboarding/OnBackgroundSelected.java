/*
 * A ProfileBackgroundAction value that carries the position of a chosen background. Equality,
 * hashCode and toString all derive from the index field alone.
 */
package app.onboarding;


public final class OnBackgroundSelected extends ProfileBackgroundAction {
    public final int index;

    public OnBackgroundSelected(int i) {
        this.index = i;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equal = true;
        if (this == obj) {
            return equal;
        }
        if (!(obj instanceof OnBackgroundSelected)) {
            return false;
        }
        OnBackgroundSelected onBackgroundSelected = (OnBackgroundSelected)obj;
        // Only index is compared, so OnBackgroundSelected(3) equals any other
        // OnBackgroundSelected(3) and hashes the same.
        if (this.index != onBackgroundSelected.index) {
            return false;
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.index);
    }

    @Override
    public final String toString() {
        return "OnBackgroundSelected(index=" + this.index + ")";
    }
}
