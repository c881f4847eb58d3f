package rb;

import events.AnalyticsEvent;

import java.util.Map;

public final class SignOutAction extends AnalyticsEvent {
    /**
     * The map argument is null, so the event carries no params; the third argument, 6, is not
     * used.
     */
    public static final SignOutAction SIGN_OUT = new SignOutAction("sign_out", null, 6);

    @Override
    public final boolean equals(Object other) {
        // Every instance counts as equal to every other, so the constructor arguments play no part
        // in equality.
        if (this == other) {
            return true;
        }
        if (!(other instanceof SignOutAction)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1970654702;
    }

    @Override
    public final String toString() {
        return "SignOut";
    }

    public SignOutAction(String value, Map map, int i) {
        super(value, map == null ? java.util.Collections.emptyMap() : map);
    }
}
