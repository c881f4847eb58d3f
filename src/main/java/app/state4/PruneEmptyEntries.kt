/*
 * PRUNER rewrites a MapState's map from its table: each value is a Registry whose asMap result
 * replaces the entry, or removes it when empty, and a map left empty yields null. IDENTITY returns
 * the state untouched; neither reads the EditMode argument.
 */
package app.state4

enum class PruneEmptyEntries : Function2<EditMode, Any?, Any?> {
    PRUNER {
        override fun invoke(p1: EditMode, p2: Any?): Any? {
            val state = p2 as MapState
            val table = state.table
            val source = state.map
            // Entries whose registry has nothing left are dropped from the map
            table.forEach { k, v ->
                val inner = (v as Registry).asMap()
                if (inner.isEmpty()) {
                    source.remove(k)
                } else {
                    source[k] = inner
                }
            }
            return if (source.isEmpty()) null else source
        }
    },
    IDENTITY {
        override fun invoke(p1: EditMode, p2: Any?): Any? {
            return p2
        }
    },
}
