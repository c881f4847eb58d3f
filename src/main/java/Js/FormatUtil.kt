/*
 * Copies text into a StringBuilder presized to the given capacity and returns the same text.
 */
package Js

/**
 * Builds the text of generated adapters' toString(): the given capacity sizes the buffer up front.
 */
object FormatUtil {
    @JvmStatic
    fun withCapacity(capacity: Int, text: String): String = StringBuilder(capacity).append(text).toString()
}
