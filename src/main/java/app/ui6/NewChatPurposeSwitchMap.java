/*
 * Lookup table built once when the class loads, indexed by NewChatPurpose ordinal: MESSAGE holds
 * 1, SHARE holds 2, and any other constant stays 0.
 */
package app.ui6;

import co.landero.luzia.core.navigation.usersession.model.NewChatPurpose;

// Maps NewChatPurpose constants to switch case indexes.
public abstract class NewChatPurposeSwitchMap {
    public static final int[] $SwitchMap$co$landero$luzia$core$navigation$usersession$model$NewChatPurpose;

    static {
        int[] iArr = new int[NewChatPurpose.values().length];
        // A missing constant raises NoSuchFieldError, which is swallowed so the table still loads.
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
