package chat.navigation

/**
 * Function object that ignores its argument and always returns null.
 */
object NullResultLambda : (Any?) -> Nothing? {
    override fun invoke(o: Any?): Nothing? {
        return null
    }
}
