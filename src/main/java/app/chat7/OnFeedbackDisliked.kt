/*
 * Action for disliking a feedback prompt, carrying its id and whether it came from PRR feedback.
 * Equality, hashing and toString are written out by hand over those two fields.
 */
package app.chat7

public data class OnFeedbackDisliked(
    public val feedbackId: String,
    public val fromPrrFeedback: Boolean,
) : ViewAction() {
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnFeedbackDisliked) return false
        if (feedbackId != other.feedbackId) return false
        if (fromPrrFeedback != other.fromPrrFeedback) return false
        return true
    }

    /**
     * Combined as 31 times the id hash plus the Boolean hash, so two actions with the same id but
     * different flags hash differently.
     */
    public override fun hashCode(): Int {
        var result = feedbackId.hashCode()
        result = 31 * result + fromPrrFeedback.hashCode()
        return result
    }

    public override fun toString(): String {
        return "OnFeedbackDisliked(feedbackId=$feedbackId, fromPrrFeedback=$fromPrrFeedback)"
    }
}
