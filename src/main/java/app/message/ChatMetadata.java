/*
 * Holds an immutable snapshot of a chat's last message id, whether that message is flagged as AI,
 * and the message count, compared and hashed by all three values.
 */
package app.message;

public final class ChatMetadata {
    public final long lastMessageId;
    public final boolean lastMessageIsAi;
    public final long messageCount;

    /**
     * The count comes before the flag here, unlike the field order.
     */
    public ChatMetadata(long lastMessageId, long messageCount, boolean lastMessageIsAi) {
        this.lastMessageId = lastMessageId;
        this.lastMessageIsAi = lastMessageIsAi;
        this.messageCount = messageCount;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChatMetadata)) {
            return false;
        }
        ChatMetadata chatMetadata = (ChatMetadata) obj;
        return this.lastMessageId == chatMetadata.lastMessageId && this.lastMessageIsAi == chatMetadata.lastMessageIsAi && this.messageCount == chatMetadata.messageCount;
    }

    @Override
    public final int hashCode() {
        // Folds the fields as lastMessageId, messageCount, then the flag, with multiplier 31.
        // Equal objects hash equally because equals compares the same three fields.
        return (Long.hashCode(this.lastMessageId) * 31 + Long.hashCode(this.messageCount)) * 31 + Boolean.hashCode(this.lastMessageIsAi);
    }

    @Override
    public final String toString() {
        return "ChatMetadata(lastMessageId=" + this.lastMessageId + ", lastMessageIsAi=" + this.lastMessageIsAi + ", messageCount=" + this.messageCount + ")";
    }
}
