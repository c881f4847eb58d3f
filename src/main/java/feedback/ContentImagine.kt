/*
 * Holds a content URI string together with a feedback id string.
 */
package feedback

data class ContentImagine(
    val contentURI: String,
    val feedbackId: String
)
