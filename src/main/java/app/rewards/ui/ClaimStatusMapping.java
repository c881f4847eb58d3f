/*
 * Builds, once at class load, a table sized to the number of ClaimStatus constants, with slots 0,
 * 1 and 2 set to 1, 2 and 3.
 */
package app.rewards.ui;

import app.claims.ClaimStatus;

// Switch case indices for ClaimStatus values.
public abstract class ClaimStatusMapping {
    public static final int[] $SwitchMap$app$claims$ClaimStatus;

    static {
        int[] mapping = new int[ClaimStatus.values().length];
        try {
            ClaimStatus status = ClaimStatus.Claimed;
            // Each try touches ClaimStatus.Claimed first, so if that constant is missing the
            // NoSuchFieldError skips the write and the slot stays 0.
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ClaimStatus status = ClaimStatus.Claimed;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ClaimStatus status = ClaimStatus.Claimed;
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$claims$ClaimStatus = mapping;
    }
}
