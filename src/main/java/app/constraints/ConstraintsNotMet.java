/*
 * ConstraintState value that carries an integer reason code. Two instances are equal exactly when
 * their reasons match, and the hash code and the string form both come from that one field, so it
 * behaves as a plain value.
 */
package app.constraints;

public final class ConstraintsNotMet extends ConstraintState {
    public final int reason;

    public ConstraintsNotMet(int reason) {
        this.reason = reason;
    }

    public final int getReason() {
        return this.reason;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConstraintsNotMet)) {
            return false;
        }
        return this.reason == ((ConstraintsNotMet) other).reason;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Integer.hashCode(this.reason);
    }

    @Override // java.lang.Object
    public final String toString() {
        return androidx.datastore.preferences.protobuf.d_2.m(new StringBuilder("ConstraintsNotMet(reason="), this.reason, ')');
    }
}
