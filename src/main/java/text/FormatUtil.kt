package text

/**
 * Builds the text of generated adapters' toString(): the given capacity sizes the buffer up front.
 */
object FormatUtil {
    @JvmStatic
    fun build(capacity: Int, text: String): String = StringBuilder(capacity).append(text).toString()

    @JvmStatic
    fun buildString(capacity: Int, text: String): String = StringBuilder(capacity).append(text).toString()

    @JvmStatic
    fun buildWithCapacity(capacity: Int, text: String): String = StringBuilder(capacity).append(text).toString()

    @JvmStatic
    fun g(capacity: Int, text: String): String = StringBuilder(capacity).append(text).toString()

    @JvmStatic
    fun withCapacity(capacity: Int, text: String): String = StringBuilder(capacity).append(text).toString()
}
