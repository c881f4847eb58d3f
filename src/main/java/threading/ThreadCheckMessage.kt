/*
 * Builds a thread-check error text on each call, naming the thread current at that moment: kind 0
 * gives the background text, 1 the blocking text and any other value the not-main text. The
 * companion holds one shared instance per kind.
 */
package threading

internal class ThreadCheckMessage(private val kind: Int) : (() -> Any) {
    override fun invoke(): Any {
        return when (kind) {
            0 -> "Must be called on a background thread, was called on ${Thread.currentThread().name}."
            1 -> "Must be called on a blocking thread, was called on ${Thread.currentThread().name}."
            else -> "Must not be called on a main thread, was called on ${Thread.currentThread().name}."
        }
    }

    companion object {
        val BACKGROUND = ThreadCheckMessage(0)
        val BLOCKING = ThreadCheckMessage(1)
        val NOT_MAIN = ThreadCheckMessage(2)
    }
}
