/*
 * Defines one analytics event, CONTACT_US_SEND, whose value "contact_us_send" goes to the
 * AnalyticsEvent constructor; toString reports it as "ContactUsSend".
 */
package rb;

import events.AnalyticsEvent;

public final class ContactUsSendAction extends AnalyticsEvent {
    public static final ContactUsSendAction CONTACT_US_SEND = new ContactUsSendAction("contact_us_send");

    /**
     * Any two instances are equal, whatever value each was built with, which keeps equals in line
     * with the constant hashCode.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ContactUsSendAction)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 497584995;
    }

    @Override
    public final String toString() {
        return "ContactUsSend";
    }

    public ContactUsSendAction(String value) {
        super(value);
    }
}
