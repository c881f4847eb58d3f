/*
 * Bundles one feedback entry; its type defaults to PRR when not given.
 */
package app.ai.tools

data class Feedback(
    val buttonId: FeedbackButton,
    val feedbackId: String,
    val feedbackType: FeedbackType = FeedbackType.PRR,
    val feedbackSource: NamedValue,
    val userFeedback: UserFeedback,
    val group: FeedbackGroup,
)
