/*
 * Chat action that carries the number of messages a delete confirmation refers to.
 */
package app.dispatch;

import strings.StringBuilders;

public final class ShowDeleteConfirmation extends ChatAction {
    public final int messagesCount;

    /**
     * The count is stored as given, and zero or negative values are not rejected.
     */
    public ShowDeleteConfirmation(int i) {
        this.messagesCount = i;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ShowDeleteConfirmation)) {
            return false;
        }

        ShowDeleteConfirmation that = (ShowDeleteConfirmation) other;

        // Two confirmations are equal exactly when their counts match, consistent with hashCode
        // hashing the same int.
        return this.messagesCount == that.messagesCount;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.messagesCount);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ShowDeleteConfirmation(messagesCount=");
        // The builder already holds the class name and field label. The count and the closing
        // parenthesis are passed to StringBuilders.appendAndBuild along with it.
        return StringBuilders.appendAndBuild(this.messagesCount, ")", sb);
    }
}
