/*
 * Immutable holder of four long values, set once by the constructor and readable through the
 * public final fields or the matching getters.
 */
package app.metrics;

public final class LongQuad {

    public final long start;
    public final long end;
    public final long offset;
    public final long limit;

    /**
     * Values are stored exactly as given; no ordering between them is checked.
     */
    public LongQuad(long start, long end, long offset, long limit) {
        this.start = start;
        this.end = end;
        this.offset = offset;
        this.limit = limit;
    }

    public long getEnd() {
        return end;
    }

    public long getLimit() {
        return limit;
    }

    public long getOffset() {
        return offset;
    }

    public long getStart() {
        return start;
    }
}
