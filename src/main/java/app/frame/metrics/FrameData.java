/*
 * Frame timing record that adds a total duration and an overrun, both in nanoseconds, to the base
 * record; equality and hashing combine these two fields with the base class result, and toString
 * prints base and added fields together.
 */
package app.frame.metrics;

import java.util.ArrayList;

// FrameData is a data class that _includes_ the start time of the frame.
// It also provides a toString method to print out the frame data.
public final class FrameData extends FrameDataBase {
    public long frameDurationTotalNanos;

    public long frameOverrunNanos;

    @Override
    public final boolean equals(Object other) {
        // Returns false as soon as the type or the base-class fields differ, before the two fields
        // added here are compared.
        if (!(other instanceof FrameData) || !super.equals(other)) {
            return false;
        }
        FrameData frameData = (FrameData) other;
        if (this.frameDurationTotalNanos == frameData.frameDurationTotalNanos && this.frameOverrunNanos == frameData.frameOverrunNanos) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Base and total hashes are each multiplied by 31 once and the overrun hash is added: base
        // 1, total 2, overrun 3 give 3 + (62 + 31) = 96.
        return Long.hashCode(this.frameOverrunNanos) + (Long.hashCode(this.frameDurationTotalNanos) * 31 + super.hashCode() * 31);
    }

    public final String toString() {
        return "FrameData(frameStartNanos=" + this.frameStartNanos + ", frameDurationUiNanos=" + this.frameDurationUiNanos + ", frameDurationCpuNanos=" + this.frameDurationCpuNanos + ", frameDurationTotalNanos=" + this.frameDurationTotalNanos + ", frameOverrunNanos=" + this.frameOverrunNanos + ", isJank=" + this.isJank + ", states=" + this.states + ')';
    }

    public FrameData(ArrayList arrayList) {
        super(arrayList);
    }
}
