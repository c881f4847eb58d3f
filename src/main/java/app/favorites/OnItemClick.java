/*
 * A ChatEvent carrying one message id. equals and hashCode compare only messageId, so separate
 * instances with the same id are interchangeable.
 */
package app.favorites;


public final class OnItemClick extends ChatEvent {

    public final long messageId;

    public OnItemClick(long messageId) {
        this.messageId = messageId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof OnItemClick)) {
            return false;
        } else {
            OnItemClick other = (OnItemClick) obj;
            return this.messageId == other.messageId;
        }
    }

    @Override
    public final int hashCode() {
        // Long.hashCode XORs the high and low 32 bits, so for example messageId 5 hashes to 5.
        return Long.hashCode(this.messageId);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("OnItemClick(messageId=");
        return builder.append(this.messageId).append(")").toString();
    }
}
