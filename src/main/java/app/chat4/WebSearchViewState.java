/*
 * Immutable pair of web search flags, isActive and isEnabled; the no-argument constructor gives an
 * inactive, enabled state. copyWithActive builds a new state with the chosen isActive and the
 * source's isEnabled, leaving the source unchanged. Equality compares both flags.
 */
package app.chat4;


public final class WebSearchViewState {
    public final boolean isActive;
    public final boolean isEnabled;

    public WebSearchViewState() {
        this(false, true);
    }

    public WebSearchViewState(boolean isActive, boolean isEnabled) {
        this.isActive = isActive;
        this.isEnabled = isEnabled;
    }

    public static WebSearchViewState copyWithActive(WebSearchViewState webSearchViewState, boolean isActive) {
        boolean isEnabled = webSearchViewState.isEnabled;
        return new WebSearchViewState(isActive, isEnabled);
    }

    public final boolean getIsActive() {
        return this.isActive;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof WebSearchViewState) && this.isActive == ((WebSearchViewState) obj).isActive && this.isEnabled == ((WebSearchViewState) obj).isEnabled;
        }
        return true;
    }

    public final int hashCode() {
        // The hash is 31 times the hash of isActive plus the hash of isEnabled, so it agrees with
        // equals, which compares the same two flags.
        return Boolean.hashCode(this.isEnabled) + (Boolean.hashCode(this.isActive) * 31);
    }

    public final String toString() {
        return new StringBuilder("WebSearchViewState(isActive=").append(this.isActive)
                .append(", isEnabled=").append(this.isEnabled).append(")").toString();
    }
}
