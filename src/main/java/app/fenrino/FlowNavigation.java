/*
 * Immutable value holding three independent navigation flags for a flow. It compares, hashes and
 * prints by those flags alone, so two instances with matching flags are interchangeable as map
 * keys or in equality checks.
 */
package app.fenrino;

/**
 * Navigation actions available in a flow.
 *
 * @property backEnabled   whether going back is enabled
 * @property skipEnabled   whether skipping is enabled
 * @property cancelEnabled whether cancelling is enabled
 */
public final class FlowNavigation {

    public final boolean backEnabled;
    public final boolean skipEnabled;
    public final boolean cancelEnabled;

    public FlowNavigation(boolean backEnabled, boolean skipEnabled, boolean cancelEnabled) {
        this.backEnabled = backEnabled;
        this.skipEnabled = skipEnabled;
        this.cancelEnabled = cancelEnabled;
    }

    /**
     * Equal only when all three flags match; the instanceof test also returns false for null and
     * for any other type.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof FlowNavigation)) return false;
        FlowNavigation that = (FlowNavigation) obj;
        if (this.backEnabled != that.backEnabled) return false;
        if (this.skipEnabled != that.skipEnabled) return false;
        return this.cancelEnabled == that.cancelEnabled;
    }

    @Override
    public final int hashCode() {
        // Folds the flags in declaration order with multiplier 31, so instances that are equal by
        // equals always share a hash.
        int result = Boolean.hashCode(backEnabled);
        result = 31 * result + Boolean.hashCode(skipEnabled);
        result = 31 * result + Boolean.hashCode(cancelEnabled);
        return result;
    }

    @Override
    public final String toString() {
        return "FlowNavigation(" +
                "backEnabled=" + backEnabled + ", " +
                "skipEnabled=" + skipEnabled + ", " +
                "cancelEnabled=" + cancelEnabled + ")";
    }
}
