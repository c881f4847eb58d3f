/*
 * Value event that records the selected position after a backward search step and the number of
 * results at that time. Equality compares both ints. The hash is 31 times the position plus the
 * size; for example, position 2 with size 5 gives 2*31+5 = 67.
 */
package app.chat4;


public final class OnSearchNavigateBackward extends ScreenEvent {
    public final int positionSelected;
    public final int searchResultsSize;

    public OnSearchNavigateBackward(int positionSelected, int searchResultsSize) {
        this.positionSelected = positionSelected;
        this.searchResultsSize = searchResultsSize;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnSearchNavigateBackward)) {
            return false;
        }
        OnSearchNavigateBackward onSearchNavigateBackward = (OnSearchNavigateBackward) obj;
        return this.positionSelected == onSearchNavigateBackward.positionSelected && this.searchResultsSize == onSearchNavigateBackward.searchResultsSize;
    }

    public final int hashCode() {
        return Integer.hashCode(this.searchResultsSize) + (Integer.hashCode(this.positionSelected) * 31);
    }

    public final String toString() {
        // Both fields are named in the output, for example
        // OnSearchNavigateBackward(positionSelected=2, searchResultsSize=5).
        StringBuilder builder = new StringBuilder("OnSearchNavigateBackward(positionSelected=").append(this.positionSelected)
                .append(", searchResultsSize=");
        return builder.append(this.searchResultsSize).append(")").toString();
    }
}
