/*
 * Builds int arrays indexed by enum ordinal, each handled constant mapped to a small case number
 * while unlisted ordinals stay 0. Every store sits in a try that swallows NoSuchFieldError, so a
 * constant missing at run time leaves its slot at 0 rather than failing class initialization.
 */
package app.profile.privacy;

import user.profile.ProfileVisibility;

// Ordinal lookup tables for switches over ProfileVisibility and PrivacyMode.
public abstract class EnumSwitchMaps {
    public static final int[] $SwitchMap$visibility$ProfileVisibility;
    public static final int[] $SwitchMap$app$profile$privacy$PrivacyMode;

    static {
        // Sized from values() so every ordinal of the runtime enum has a slot.
        int[] visibilityMap = new int[ProfileVisibility.values().length];
        try {
            visibilityMap[ProfileVisibility.PRIVATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$visibility$ProfileVisibility = visibilityMap;
        // Indices here are written as literals rather than taken from ordinal().
        int[] modeMap = new int[PrivacyOption.values().length];
        try {
            PrivacyOption mode = PrivacyOption.PUBLIC;
            modeMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            PrivacyOption mode = PrivacyOption.PUBLIC;
            modeMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$profile$privacy$PrivacyMode = modeMap;
    }
}
