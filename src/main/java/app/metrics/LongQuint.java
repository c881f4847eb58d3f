/*
 * Immutable holder of five long values, set once by the constructor and read through public final
 * fields or getters.
 */
package app.metrics;

public final class LongQuint {
    public final long left;
    public final long top;
    public final long right;
    public final long bottom;
    public final long rightEdge;
    public LongQuint(long left, long top, long right, long bottom, long rightEdge) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.rightEdge = rightEdge;
    }

    public long getLeft() {
        return this.left;
    }

    public long getRight() {
        return this.right;
    }

    public long getRightEdge() {
        return this.rightEdge;
    }

    public long getBottom() {
        return this.bottom;
    }

    public long getTop() {
        return this.top;
    }

    /**
     * Returns right, the same value as getRight; rightEdge is read only through getRightEdge.
     */
    public long getRightBound() {
        return this.right;
    }
}
