/*
 * Singleton NavRoute. toString gives "None", hashCode is constant, and equals is true for every
 * NoneRoute, so any instance matches INSTANCE.
 */
package app.navigation.bottomsheet;

public final class NoneRoute implements NavRoute {
    public static final NoneRoute INSTANCE = new NoneRoute();

    public NoneRoute() {
    }

    public String toString() {
        return "None";
    }

    public int hashCode() {
        return 353451492;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NoneRoute)) {
            return false;
        }
        return true;
    }
}
