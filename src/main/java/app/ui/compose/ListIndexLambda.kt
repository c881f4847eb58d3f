package app.ui.compose

class ListIndexLambda(private val items: List<Any?>) : (Int) -> Any? {
    // Reads the item at the index but gives no content type.
    override fun invoke(listIndex: Int): Any? {
        // Indexing the list still throws IndexOutOfBoundsException for an index outside 0 until
        // items.size.
        items[listIndex]
        return null
    }
}
