package rb;

import events.AnalyticsEvent;

import java.util.Map;

public final class DeleteAccountAction extends AnalyticsEvent {
    /**
     * The map argument is null, so the event carries no params; the third argument, 6, is not
     * used.
     */
    public static final DeleteAccountAction DELETE_ACCOUNT = new DeleteAccountAction("delete_account", null, 6);

    @Override
    public final boolean equals(Object other) {
        // Every instance counts as equal to every other, so the constructor arguments play no part
        // in equality.
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeleteAccountAction)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1557383713;
    }

    @Override
    public final String toString() {
        return "DeleteAccount";
    }

    public DeleteAccountAction(String value, Map map, int i) {
        super(value, map == null ? java.util.Collections.emptyMap() : map);
    }
}
