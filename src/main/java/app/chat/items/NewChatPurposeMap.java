/*
 * Builds a table indexed by NewChatPurpose ordinal that maps MESSAGE to 1, SHARE to 2 and every
 * other constant to 0, sized from values() so that each ordinal has a slot.
 */
package app.chat.items;

import co.landero.luzia.core.navigation.usersession.model.NewChatPurpose;

public abstract class NewChatPurposeMap {
    public static final int[] $SwitchMap$co$landero$luzia$core$navigation$usersession$model$NewChatPurpose;

    static {
        int[] ordinals = new int[NewChatPurpose.values().length];
        // Each assignment sits in its own try, so a constant absent at run time raises
        // NoSuchFieldError, is skipped, and leaves its slot at 0 without affecting the other
        // assignment.
        try {
            ordinals[NewChatPurpose.MESSAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[NewChatPurpose.SHARE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$co$landero$luzia$core$navigation$usersession$model$NewChatPurpose = ordinals;
    }
}
