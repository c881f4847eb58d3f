/*
 * An error value that carries only a message and can be used wherever an AttachmentMediaUtils is
 * expected.
 */
package app.poll

data class PollOptionNumberExceed(
    override val message: String,
) : AttachmentMediaUtils
