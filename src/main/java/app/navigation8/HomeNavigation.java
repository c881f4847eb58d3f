/*
 * Screen with route "home", exposed as the HOME singleton; all instances compare equal, share one
 * hash and print as "Home".
 */
package app.navigation8;

import analytics.Screen;

public final class HomeNavigation extends Screen {
    public static final HomeNavigation HOME = new HomeNavigation("home");

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HomeNavigation)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 22143644;
    }

    public final String toString() {
        return "Home";
    }

    public HomeNavigation(String route) {
        super(route);
    }
}
