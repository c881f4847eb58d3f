/*
 * An immutable value holder for four long time readings. Equality, hashing and the string form all
 * cover all four fields.
 */
package system.info;

public final class TimeInfo {
    public final long deviceTimeNs;
    public final long serverTimeNs;
    public final long serverTimeOffsetNs;
    public final long serverTimeOffsetMs;

    public TimeInfo(long deviceTimeNs, long serverTimeNs, long serverTimeOffsetNs, long serverTimeOffsetMs) {
        this.deviceTimeNs = deviceTimeNs;
        this.serverTimeNs = serverTimeNs;
        this.serverTimeOffsetNs = serverTimeOffsetNs;
        this.serverTimeOffsetMs = serverTimeOffsetMs;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TimeInfo)) {
            return false;
        }
        TimeInfo timeInfo = (TimeInfo) obj;
        // All four fields must match. Two objects that differ only in the millisecond offset are
        // not equal.
        return this.deviceTimeNs == timeInfo.deviceTimeNs && this.serverTimeNs == timeInfo.serverTimeNs && this.serverTimeOffsetNs == timeInfo.serverTimeOffsetNs && this.serverTimeOffsetMs == timeInfo.serverTimeOffsetMs;
    }

    public final int hashCode() {
        // Folds the four field hashes with multiplier 31 in declaration order, and int overflow
        // wraps silently. For example, deviceTimeNs=1 with the others 0 gives ((1*31+0)*31+0)*31+0
        // = 29791.
        return ((Long.hashCode(this.deviceTimeNs) * 31 + Long.hashCode(this.serverTimeNs)) * 31 + Long.hashCode(this.serverTimeOffsetNs)) * 31 + Long.hashCode(this.serverTimeOffsetMs);
    }

    public final String toString() {
        // Fields print in declaration order with their units as written in the names.
        StringBuilder append = new StringBuilder("TimeInfo(deviceTimeNs=").append(this.deviceTimeNs).append(", serverTimeNs=").append(this.serverTimeNs).append(", serverTimeOffsetNs=").append(this.serverTimeOffsetNs).append(", serverTimeOffsetMs=");
        return append.append(this.serverTimeOffsetMs).append(")").toString();
    }
}
