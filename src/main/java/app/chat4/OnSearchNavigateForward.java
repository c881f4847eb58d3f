/*
 * Value event that records the selected position after a forward search step and the result count
 * at that moment. Both ints take part in equality. The hash is 31 times the position plus the
 * size; for example, position 3 with size 4 gives 3*31+4 = 97.
 */
package app.chat4;


public final class OnSearchNavigateForward extends ScreenEvent {
    public final int positionSelected;
    public final int searchResultsSize;

    public OnSearchNavigateForward(int positionSelected, int searchResultsSize) {
        this.positionSelected = positionSelected;
        this.searchResultsSize = searchResultsSize;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnSearchNavigateForward)) {
            return false;
        }
        OnSearchNavigateForward onSearchNavigateForward = (OnSearchNavigateForward) obj;
        return this.positionSelected == onSearchNavigateForward.positionSelected && this.searchResultsSize == onSearchNavigateForward.searchResultsSize;
    }

    public final int hashCode() {
        return Integer.hashCode(this.searchResultsSize) + (Integer.hashCode(this.positionSelected) * 31);
    }

    public final String toString() {
        // The output names both fields, for example OnSearchNavigateForward(positionSelected=3,
        // searchResultsSize=4).
        StringBuilder builder = new StringBuilder("OnSearchNavigateForward(positionSelected=").append(this.positionSelected)
                .append(", searchResultsSize=");
        return builder.append(this.searchResultsSize).append(")").toString();
    }
}
