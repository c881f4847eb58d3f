/*
 * Analytics event singleton named "username_search_result_click"; every instance equals every
 * other and hashes to one fixed constant, so the name given to the constructor does not affect
 * equality.
 */
package app.ui6;

import events.AnalyticsEvent;

public final class UsernameSearchResultClick extends AnalyticsEvent {
    public static final UsernameSearchResultClick CLICK = new UsernameSearchResultClick("username_search_result_click");

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UsernameSearchResultClick)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -1732632375;
    }

    public final String toString() {
        return "UsernameSearchResultClick";
    }

    public UsernameSearchResultClick(String str) {
        super(str);
    }
}
