/*
 * Action for dismissing a feedback prompt by id, with value equality based only on that id.
 */
package app.chat7

public data class OnFeedbackDismiss(
    public val feedbackId: String,
) : ViewAction() {
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnFeedbackDismiss) return false
        if (feedbackId != other.feedbackId) return false
        return true
    }

    /**
     * Same as the id's hash, which matches equals comparing only feedbackId.
     */
    public override fun hashCode(): Int {
        return feedbackId.hashCode()
    }

    public override fun toString(): String {
        return "OnFeedbackDismiss(feedbackId=$feedbackId)"
    }
}
