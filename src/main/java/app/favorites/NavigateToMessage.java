/*
 * A NavigationEvent that carries one message id. equals and hashCode use only that id, so two
 * events for the same message compare equal and hash alike.
 */
package app.favorites;


public final class NavigateToMessage extends NavigationEvent {

    public final long messageId;

    public NavigateToMessage(long messageId) {
        this.messageId = messageId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof NavigateToMessage)) {
            return false;
        } else {
            NavigateToMessage other = (NavigateToMessage) obj;
            return this.messageId == other.messageId;
        }
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.messageId);
    }

    @Override
    public final String toString() {
        // This gives, for example, "NavigateToMessage(messageId=42)".
        StringBuilder builder = new StringBuilder("NavigateToMessage(messageId=");
        return builder.append(this.messageId).append(")").toString();
    }
}
