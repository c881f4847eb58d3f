/*
 * Maps a position on a time range to a value on a value range, then pulls the result back by an
 * offset and by a twentieth of the scaled distance, keeping it within the value range. The first
 * constructor computes value once from end, with the start time forced to zero. The second
 * constructor restores every field, value included, without recomputing.
 */
package app.metrics;

import app.audio2.TimeUtil;

public final class ValueInterpolator {

    public final long start;
    public final long end;
    public final long duration;
    public long startTime;
    public long endTime;
    public long startValue;
    public long endValue;
    public long value;

    /**
     * The parameter order differs from the eight-argument constructor, which takes duration third;
     * here, end is used as the position and duration as the offset.
     */
    public ValueInterpolator(long start, long end, long endTime, long startValue, long endValue, long duration) {
        this.start = start;
        this.end = end;
        this.startTime = 0;
        this.endTime = endTime;
        this.startValue = startValue;
        this.endValue = endValue;
        this.duration = duration;
        this.value = interpolate(this.end, this.startTime, this.endTime, this.startValue, this.endValue, this.duration);
    }

    /**
     * Copies value as given, so it need not match what interpolate would return for these fields.
     */
    public ValueInterpolator(long start, long end, long duration, long startTime, long endTime, long startValue, long endValue, long value) {
        this.start = start;
        this.end = end;
        this.duration = duration;
        this.startTime = startTime;
        this.endTime = endTime;
        this.startValue = startValue;
        this.endValue = endValue;
        this.value = value;
    }

    public static long interpolate(long position, long startTime, long endTime, long startValue, long endValue, long offset) {
        // If the value range or the time range spans fewer than two units, startValue is returned
        // unchanged.
        if (startValue + 1 >= endValue || startTime + 1 >= endTime) {
            return startValue;
        }
        float f = (float) (endValue - startValue);
        // Example: position 50, times 0 to 100, values 0 to 1000 and offset 10 give f = 1000 and
        // scaled = 50 * 10 = 500; the return line then computes 500 + 0 - 10 - 25 = 465, which
        // lies inside 0 to 999.
        long scaled = (long) ((position - startTime) * (f / (endTime - startTime)));

        // shifted back by the offset and by a twentieth of the scaled distance, then kept below endValue
        return TimeUtil.clamp(scaled + startValue - offset - scaled / 20, startValue, endValue - 1);

    }

    public long getValue() {
        return value;
    }

    public long getDuration() {
        return duration;
    }
}
