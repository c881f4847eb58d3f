/*
 * Supplies a three-argument content block whose output depends on kind, and only p2 is read, as
 * the composer. Kind 0 remembers and launches an effect and then lists the store's items; any
 * other kind shows the details panel. Both constructors take the same two values, and only their
 * order picks the kind: store first gives 1, callback first gives 0.
 */
package app.dispatch

import details.DetailsPanel
import itemlist.ItemList
import app.swipe.SwipeItemStore

class VisibilityContentLambda : mr.n_2 {

    val kind: Int
    val swipeItemStore: SwipeItemStore
    val onDetailsClicked: Function1<Any?, Any?>

    constructor(swipeItemStore: SwipeItemStore, onDetailsClicked: Function1<Any?, Any?>) {
        kind = 1
        this.swipeItemStore = swipeItemStore
        this.onDetailsClicked = onDetailsClicked
    }

    constructor(onDetailsClicked: Function1<Any?, Any?>, swipeItemStore: SwipeItemStore) {
        kind = 0
        this.onDetailsClicked = onDetailsClicked
        this.swipeItemStore = swipeItemStore
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (kind) {
        0 -> {
            val composer = p2 as T0.k_2
            val composerImpl = composer as T0.o_2
            composerImpl.X(1195655845)
            val onClick = onDetailsClicked
            val clickChanged = composerImpl.g(onClick)
            val store = swipeItemStore
            // The remembered effect is recreated when either the click handler or the store is
            // reported changed, or when the slot still holds the empty marker.
            val invalid = clickChanged or composerImpl.i(store)
            // Reuses the remembered effect unless its inputs changed.
            var effect = composerImpl.L()
            if (invalid || effect === T0.j_2.a) {
                effect = VisibleEffect(onClick, store, null)
                composerImpl.i0(effect)
            }
            val block = effect as Function2<*, *, *>
            composerImpl.p(false)
            // The effect block is passed to f together with Unit before ItemList renders the
            // store's current items with the same click handler.
            T0.v_2.f(composerImpl, Unit, block)
            ItemList(store.items.value, onClick, composerImpl, 0)
            Unit
        }
        else -> {
            val composer = p2 as T0.k_2
            DetailsPanel(null, swipeItemStore, onDetailsClicked, composer, 64)
            Unit
        }
    }
}
