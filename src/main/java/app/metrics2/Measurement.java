/*
 * An immutable record of one measurement: a long timestamp, a DayKey, a LoadingState, two doubles
 * named scale and offset, and an int count. All fields are final and public, and the constructor
 * only assigns them.
 */
package app.metrics2;

import app.chat.ui10.DayKey;

import app.tasks.LoadingState;

public final class Measurement {
    public final long timestamp;
    public final DayKey unit;
    public final LoadingState value;
    public final double scale;
    public final double offset;
    public final int count;

    public Measurement(long timestamp, DayKey unit, LoadingState value, double scale, double offset, int count) {
        this.timestamp = timestamp;
        this.unit = unit;
        this.value = value;
        this.scale = scale;
        this.offset = offset;
        this.count = count;
    }
}
