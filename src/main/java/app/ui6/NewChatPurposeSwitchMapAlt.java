/*
 * Table filled at class load and indexed by ordinal, sized to the number of NewChatPurpose
 * constants; MESSAGE maps to 1, SHARE to 2, others keep the default 0.
 */
package app.ui6;

import co.landero.luzia.core.navigation.usersession.model.NewChatPurpose;

// Maps NewChatPurpose constants to switch case indexes.
public abstract class NewChatPurposeSwitchMapAlt {
    public static final int[] $SwitchMap$co$landero$luzia$core$navigation$usersession$model$NewChatPurpose;

    static {
        int[] iArr = new int[NewChatPurpose.values().length];
        // Each entry sits in its own try, so one absent constant leaves its slot at 0 without
        // stopping the other.
        try {
            iArr[NewChatPurpose.MESSAGE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[NewChatPurpose.SHARE.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$co$landero$luzia$core$navigation$usersession$model$NewChatPurpose = iArr;
    }
}
