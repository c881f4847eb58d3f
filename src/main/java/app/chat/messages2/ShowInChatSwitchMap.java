/*
 * Builds, at class load, a static int table with one entry per ShowInChannels constant, setting
 * entry 1 to 1 and entry 0 to 2; entries left unset stay 0.
 */
package app.chat.messages2;

import visibility.ShowInChannels;

public abstract class ShowInChatSwitchMap {
    public static final int[] $SwitchMap$visibility$ShowInChannels;

    static {
        int[] iArr = new int[ShowInChannels.values().length];
        // constants missing at runtime are skipped
        try {
            ShowInChannels showInChannels = ShowInChannels.SHOW_IN_CHAT;
            iArr[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ShowInChannels showInChannels = ShowInChannels.SHOW_IN_CHAT;
            iArr[0] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$visibility$ShowInChannels = iArr;
    }
}
