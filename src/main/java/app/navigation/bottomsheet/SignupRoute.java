/*
 * Singleton Route value. toString gives "Signup", hashCode is constant, and equals holds for any
 * SignupRoute, so every instance compares equal to INSTANCE.
 */
package app.navigation.bottomsheet;

import app.auth.Route;

public final class SignupRoute extends Route {
    public static final SignupRoute INSTANCE = new SignupRoute();

    public SignupRoute() {
    }

    public String toString() {
        return "Signup";
    }

    public int hashCode() {
        return 2083046023;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SignupRoute)) {
            return false;
        }
        return true;
    }
}
