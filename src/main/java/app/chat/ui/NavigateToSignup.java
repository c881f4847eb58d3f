/*
 * Stateless action with one shared instance; every NavigateToSignup compares equal to every other.
 */
package app.chat.ui;

public final class NavigateToSignup extends AppAction {

    public static final NavigateToSignup instance = new NavigateToSignup();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NavigateToSignup)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A fixed hash matches equals, which compares no fields, so any two instances hash alike.
        return 1225519198;
    }

    @Override
    public String toString() {
        return "NavigateToSignup";
    }
}
