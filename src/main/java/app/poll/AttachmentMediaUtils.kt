/*
 * Exposes the text of a poll form field's error.
 */
package app.poll

/** An error shown under a poll option or switch field; [message] is the text shown. */
interface AttachmentMediaUtils {
    val message: String
}
