/*
 * Three helpers that behave identically and return the given text unchanged.
 */
package format

/**
 * Builds the text of generated adapters' toString(): the given capacity sizes the buffer up front.
 */
object FormatUtil {
    /**
     * The result always equals text; a negative capacity throws NegativeArraySizeException.
     */
    @JvmStatic
    fun build(capacity: Int, text: String): String = StringBuilder(capacity).append(text).toString()

    @JvmStatic
    fun buildString(capacity: Int, text: String): String = StringBuilder(capacity).append(text).toString()

    @JvmStatic
    fun describe(capacity: Int, text: String): String = StringBuilder(capacity).append(text).toString()
}
