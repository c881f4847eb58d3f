/*
 * Wraps one raw resource id with value equality, a hash taken from the same id and a RawRes(resId=
 * text form; defaultRes gives a new instance holding a fixed id.
 */
package app.ui.state2;

import strings.StringBuilders;

public final class RawRes implements RawResource {
    public final int resId;

    public RawRes(int resId) {
        this.resId = resId;
    }

    public static final RawRes defaultRes() {
        // Returns a new object on every call; two results compare equal through equals even though
        // they are not the same reference.
        return new RawRes(2131951627);
    }

    @Override
    public final boolean equals(Object object) {
        // Comparing an instance with itself passes the id check and returns true without a
        // separate identity test, and null fails instanceof.
        if (object instanceof RawRes) {
            int otherResId = ((RawRes) object).resId;
            if (this.resId == otherResId) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(resId);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("RawRes(resId=");
        return StringBuilders.appendAndBuild(resId, ")", stringBuilder);
    }
}
