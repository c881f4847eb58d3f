/*
 * Tracks which slots of versions switched between positive and non-positive since the last
 * collection; all three arrays share the constructor's length.
 */
package app.room;

public final class InvalidationState {
    public final int[] changes;
    public final boolean[] observed;
    public boolean pending;
    public final long[] versions;

    public InvalidationState(int i) {
        this.versions = new long[i];
        this.observed = new boolean[i];
        this.changes = new int[i];
    }

    /**
     * Returns null unless pending is set. Otherwise each slot gets 1 if it is newly positive, 2 if
     * it is newly non-positive and 0 if it is unchanged; observed is then updated and pending
     * cleared. Example: versions {3, 0} with observed {false, true} yields {1, 2}.
     */
    public final int[] collectChanges() {
        synchronized (this) {
            if (!this.pending) {
                return null;
            }
            int i = 0;
            for (long version : this.versions) {
                int next = i + 1;
                boolean active = version > 0;
                boolean[] observedFlags = this.observed;
                if (active != observedFlags[i]) {
                    this.changes[i] = !active ? 2 : 1;
                } else {
                    this.changes[i] = 0;
                }
                observedFlags[i] = active;
                i = next;
            }
            this.pending = false;
            // The clone means a caller's result is not overwritten by the next collection.
            return (int[]) this.changes.clone();
        }
    }
}
