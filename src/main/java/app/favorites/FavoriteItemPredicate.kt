/*
 * A predicate that accepts every item, null included.
 */
package app.favorites

import app.swipe.Predicate

object FavoriteItemPredicate : Predicate {
    override fun test(item: Any?): Boolean {
        return true
    }
}
