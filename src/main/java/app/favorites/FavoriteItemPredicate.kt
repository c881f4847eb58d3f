package app.favorites

import app.swipe.SwipeItemStore

object FavoriteItemPredicate : SwipeItemStore.Predicate<FavoriteUiModel> {
    /**
     * Accepts every item, so any favorite can be attached to the swipe store.
     */
    override fun attach(item: FavoriteUiModel): Boolean {
        return true
    }
}
