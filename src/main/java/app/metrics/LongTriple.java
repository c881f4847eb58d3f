/*
 * Immutable holder of three long values set once by the constructor.
 */
package app.metrics;

public final class LongTriple {

    public final long start;
    public final long end;
    public final long step;

    public LongTriple(long start, long end, long step) {
        this.start = start;
        this.end = end;
        this.step = step;
    }

    public long getEnd() {
        return this.end;
    }

    public long getStep() {
        return this.step;
    }

    /**
     * Returns end, the same value as getEnd.
     */
    public long getEndValue() {
        return this.end;
    }

    /**
     * Delegates to the three-argument constructor, so the object built does not depend on marker.
     */
    public LongTriple(long start, long end, long step, com.google.android.material.datepicker.c_2 marker) {
        this(start, end, step);
    }

}
