/*
 * A ChatEvent carrying one message id. Two instances are equal exactly when their messageId values
 * match, and hashCode agrees through Long.hashCode, which makes the class usable as a set member
 * or map key.
 */
package app.favorites;


public final class OnUnFavoriteMessageSelected extends ChatEvent {

    public final long messageId;

    public OnUnFavoriteMessageSelected(long messageId) {
        this.messageId = messageId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof OnUnFavoriteMessageSelected)) {
            return false;
        } else {
            OnUnFavoriteMessageSelected other = (OnUnFavoriteMessageSelected) obj;
            return this.messageId == other.messageId;
        }
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.messageId);
    }

    @Override
    public final String toString() {
        // The output looks like "OnUnFavoriteMessageSelected(messageId=7)".
        StringBuilder builder = new StringBuilder("OnUnFavoriteMessageSelected(messageId=");
        return builder.append(this.messageId).append(")").toString();
    }
}
