/*
 * Stateless action used as a singleton and sent by EventCallback kind 0. Every instance equals
 * every other, the hash code is one constant, and toString prints OnScreenClose.
 */
package app.dorrerel;

public final class OnScreenCloseEvent extends CompletionRequestData {
    public static final OnScreenCloseEvent INSTANCE = new OnScreenCloseEvent();

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof OnScreenCloseEvent)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 1121559549;
    }

    @Override
    public final String toString() {
        return "OnScreenClose";
    }
}
