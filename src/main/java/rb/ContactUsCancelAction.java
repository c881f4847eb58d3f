/*
 * Defines one analytics event, CONTACT_US_CANCEL, whose value "contact_us_cancel" goes to the
 * AnalyticsEvent constructor; toString reports it as "ContactUsCancel".
 */
package rb;

import events.AnalyticsEvent;

public final class ContactUsCancelAction extends AnalyticsEvent {
    public static final ContactUsCancelAction CONTACT_US_CANCEL = new ContactUsCancelAction("contact_us_cancel");

    /**
     * Any two instances are equal, whatever value each was built with, which keeps equals in line
     * with the constant hashCode below.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ContactUsCancelAction)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 976052117;
    }

    @Override
    public final String toString() {
        return "ContactUsCancel";
    }

    public ContactUsCancelAction(String value) {
        super(value);
    }
}
