/*
 * Navigation event for a new search query. Equality and hashing go by the query string alone, so
 * matching is exact and case-sensitive.
 */
package app.screen.session

class QueryChangedEvent(val query: String): NavigationBase() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is QueryChangedEvent) {
            return false
        } else if (query != (other as QueryChangedEvent).query) {
            return false
        } else {
            return true
        }
    }

    override fun hashCode(): Int {
        return query.hashCode()
    }

    override fun toString(): String {
        return "OnQueryChanged(query=$query)"
    }
}
