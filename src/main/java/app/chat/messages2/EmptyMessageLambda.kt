/*
 * Ignores its argument and always returns null, whatever it receives.
 */
package app.chat.messages2

object EmptyMessageLambda : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        return null
    }
}
