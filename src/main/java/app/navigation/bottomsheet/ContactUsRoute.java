/*
 * Singleton NavRoute. toString gives "ContactUs", hashCode is constant, and equals is true for any
 * ContactUsRoute instance, so extra instances are interchangeable with INSTANCE.
 */
package app.navigation.bottomsheet;

public final class ContactUsRoute implements NavRoute {
    public static final ContactUsRoute INSTANCE = new ContactUsRoute();

    public ContactUsRoute() {
    }

    public String toString() {
        return "ContactUs";
    }

    public int hashCode() {
        return -898931790;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ContactUsRoute)) {
            return false;
        }
        return true;
    }
}
