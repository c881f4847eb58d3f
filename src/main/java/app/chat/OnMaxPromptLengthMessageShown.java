/*
 * Stateless singleton subtype of ChatMessageLists. Any two instances are equal, share one fixed
 * hash code and print as the class name.
 */
package app.chat;

import chat.ui.ChatMessageLists;

public final class OnMaxPromptLengthMessageShown extends ChatMessageLists {
    public static final OnMaxPromptLengthMessageShown INSTANCE = new OnMaxPromptLengthMessageShown();

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // With no fields, the type alone decides equality.
        return (other instanceof OnMaxPromptLengthMessageShown) && true;
    }

    public int hashCode() {
        return -1088112769;
    }

    public String toString() {
        return "OnMaxPromptLengthMessageShown";
    }
}
