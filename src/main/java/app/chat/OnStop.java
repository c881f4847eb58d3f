/*
 * Field-less singleton subtype of ChatMessageLists. Its instances are equal by type, use a
 * constant hash and print "OnStop".
 */
package app.chat;

import chat.ui.ChatMessageLists;

public final class OnStop extends ChatMessageLists {
    public static final OnStop INSTANCE = new OnStop();

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof OnStop) && true;
    }

    public int hashCode() {
        return -697026117;
    }

    public String toString() {
        return "OnStop";
    }
}
