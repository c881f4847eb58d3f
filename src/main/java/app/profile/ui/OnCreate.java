/*
 * Event value holding one flag, openFromChat. Two OnCreate objects are equal exactly when that
 * flag matches, the hash code is Boolean.hashCode of the flag, and the string form reads
 * OnCreate(openFromChat=true) or OnCreate(openFromChat=false).
 */
package app.profile.ui;

import app.chat.ui8.ChatUiUtils;

public final class OnCreate extends ChatUiUtils {
    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof OnCreate) && this.openFromChat == ((OnCreate) other).openFromChat;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Boolean.hashCode(this.openFromChat);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "OnCreate(openFromChat=" + this.openFromChat + ")";
    }

    public OnCreate(boolean openFromChat) {
        this.openFromChat = openFromChat;
    }

    public final boolean openFromChat;
}
