/*
 * Field-less singleton subtype of ChatMessageLists. Its instances are equal by type, hash to a
 * fixed constant and print "OnResume".
 */
package app.chat;

import chat.ui.ChatMessageLists;

public final class OnResume extends ChatMessageLists {
    public static final OnResume INSTANCE = new OnResume();

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof OnResume) && true;
    }

    public int hashCode() {
        return 130445222;
    }

    public String toString() {
        return "OnResume";
    }
}
