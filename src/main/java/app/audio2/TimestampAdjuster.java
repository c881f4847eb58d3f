/*
 * Shifts sample timestamps by one offset, fixed from the first timestamp seen so that it lands on
 * a chosen first-sample time. The pts methods unwrap a 33-bit counter against the last input and
 * scale it before calling adjustTimestamp. reset picks the mode, and every method locks the
 * instance so threads share one offset.
 */
package app.audio2;

import java.math.RoundingMode;

public final class TimestampAdjuster {
    /**
     * Read only in the per-thread mode. Each thread that reaches adjustTimestamp before the offset
     * is fixed must have set its own value, or the getClass call throws NullPointerException.
     */
    public final ThreadLocal pendingFirstSampleTimestamp = new ThreadLocal<>();

    public long firstSampleTimestamp;

    /**
     * Holds the unset marker -9223372036854775807 until the first adjustTimestamp call fixes it.
     * With first sample 1000 and first input 5000 it becomes -4000, so a later input of 6000
     * returns 2000.
     */
    public long timestampOffset;

    public long lastTimestamp;

    public TimestampAdjuster(long firstSampleTimestamp) {
        reset(firstSampleTimestamp);
    }

    public final synchronized long adjustTimestamp(long timestamp) {
        if (timestamp == -9223372036854775807L) {
            return -9223372036854775807L;
        }
        if (this.timestampOffset == -9223372036854775807L) {
            long firstSample = this.firstSampleTimestamp;
            // This marker value means the first sample time is supplied per thread
            if (firstSample == 9223372036854775806L) {
                Long threadValue = (Long) this.pendingFirstSampleTimestamp.get();
                threadValue.getClass();
                firstSample = threadValue.longValue();
            }
            this.timestampOffset = firstSample - timestamp;
            notifyAll();
        }
        this.lastTimestamp = timestamp;
        return timestamp + this.timestampOffset;
    }

    public final synchronized long adjustTimestampNearest(long pts) {
        if (pts == -9223372036854775807L) {
            return -9223372036854775807L;
        }
        long lastTimestamp = this.lastTimestamp;
        if (lastTimestamp != -9223372036854775807L) {
            long lastPts = TimeUtil.scaleValue(lastTimestamp, 90000L, 1000000L, RoundingMode.DOWN);
            // Choose the 33-bit wraparound that lies closest to the last timestamp
            long wrapCount = (4294967296L + lastPts) / 8589934592L;
            long previousWrap = ((wrapCount - 1) * 8589934592L) + pts;
            pts = (wrapCount * 8589934592L) + pts;
            if (Math.abs(previousWrap - lastPts) < Math.abs(pts - lastPts)) {
                pts = previousWrap;
            }
        }
        return adjustTimestamp(TimeUtil.scaleValue(pts, 1000000L, 90000L, RoundingMode.DOWN));
    }

    public final synchronized long adjustTimestampForward(long pts) {
        if (pts == -9223372036854775807L) {
            return -9223372036854775807L;
        }
        long lastTimestamp = this.lastTimestamp;
        if (lastTimestamp != -9223372036854775807L) {
            long lastPts = TimeUtil.scaleValue(lastTimestamp, 90000L, 1000000L, RoundingMode.DOWN);
            // Choose the first 33-bit wraparound that is not before the last timestamp
            long wrapCount = lastPts / 8589934592L;
            long currentWrap = (wrapCount * 8589934592L) + pts;
            pts = pts + ((wrapCount + 1) * 8589934592L);
            if (currentWrap >= lastPts) {
                pts = currentWrap;
            }
        }
        return adjustTimestamp(TimeUtil.scaleValue(pts, 1000000L, 90000L, RoundingMode.DOWN));
    }

    public final synchronized long getLastSampleTimestamp() {
        long timestamp;
        timestamp = this.firstSampleTimestamp;
        // Both marker values mean no fixed first time exists, so the unset marker is returned
        // instead.
        if (timestamp == Long.MAX_VALUE || timestamp == 9223372036854775806L) {
            timestamp = -9223372036854775807L;
        }
        return timestamp;
    }

    public final synchronized void reset(long firstSampleTimestamp) {
        this.firstSampleTimestamp = firstSampleTimestamp;
        // Long.MAX_VALUE fixes a zero offset, so inputs pass through unshifted. Any other value
        // leaves the offset to the next adjustTimestamp call, and clearing lastTimestamp skips
        // unwrapping until then.
        this.timestampOffset = firstSampleTimestamp == Long.MAX_VALUE ? 0L : -9223372036854775807L;
        this.lastTimestamp = -9223372036854775807L;
    }
}
