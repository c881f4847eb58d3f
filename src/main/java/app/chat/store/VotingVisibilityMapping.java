/*
 * Builds a table indexed by VotingVisibility ordinal: ANONYMOUS gets case 1 and PUBLIC gets case
 * 2. A NoSuchFieldError for either constant is caught so that its slot stays 0, like any slot not
 * written.
 */
package app.chat.store;

import io.getstream.chat.android.models.VotingVisibility;

/**
 * Maps {@link VotingVisibility} constants to switch case numbers.
 */
public abstract class VotingVisibilityMapping {
    public static final int[] $SwitchMap$io$getstream$chat$android$models$VotingVisibility;

    static {
        int[] cases = new int[VotingVisibility.values().length];
        try {
            cases[VotingVisibility.ANONYMOUS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cases[VotingVisibility.PUBLIC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$getstream$chat$android$models$VotingVisibility = cases;
    }
}
