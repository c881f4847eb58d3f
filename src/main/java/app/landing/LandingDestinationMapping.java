/*
 * Builds, once at class load, a table from LandingDestinations ordinals to the case numbers 1, 2
 * and 3 for HOME, FRIENDS and TOOLS.
 */
package app.landing;

import co.bellerex.luzia.foundation.design.system.components.bottombar.LandingDestinations;

// Switch case indices for LandingDestinations values.
public abstract class LandingDestinationMapping {
    public static final int[] $SwitchMap$co$bellerex$luzia$foundation$design$system$components$bottombar$LandingDestinations;

    static {
        // The table is sized to the current number of constants, so any other constant keeps the
        // value 0.
        int[] mapping = new int[LandingDestinations.values().length];
        try {
            mapping[LandingDestinations.HOME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LandingDestinations.FRIENDS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LandingDestinations.TOOLS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$co$bellerex$luzia$foundation$design$system$components$bottombar$LandingDestinations = mapping;
    }
}
