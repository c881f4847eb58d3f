/*
 * Singleton school option with the key no_need_to_connect. Equality checks only the class, so any
 * two NoNeedToConnect instances compare equal and share one fixed hash code.
 */
package onboarding.school;

public final class NoNeedToConnect extends SchoolOption {

    public static final NoNeedToConnect NO_NEED_TO_CONNECT = new NoNeedToConnect("no_need_to_connect", 2132018230);

    public NoNeedToConnect(String key, int stringResId) {
        super(key, stringResId);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof NoNeedToConnect;
    }

    public int hashCode() {
        return -1823211249;
    }

    public String toString() {
        return "NoNeedToConnect";
    }
}
