package app.fenrino;

/**
 * Progress through the steps of a flow.
 *
 * @property current the current step
 * @property total   total number of steps in the flow
 */
public final class FlowProgress {

    public final int current;
    public final int total;

    public FlowProgress(int current, int total) {
        this.current = current;
        this.total = total;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof FlowProgress)) return false;
        FlowProgress that = (FlowProgress) obj;
        if (this.current != that.current) return false;
        return this.total == that.total;
    }

    @Override
    public final int hashCode() {
        // For example, current 2 and total 5 give 31 * 2 + 5 = 67; integer overflow just wraps.
        return 31 * Integer.hashCode(current) + Integer.hashCode(total);
    }

    @Override
    public final String toString() {
        return "FlowProgress(current=" + current + ", total=" + total + ")";
    }
}
