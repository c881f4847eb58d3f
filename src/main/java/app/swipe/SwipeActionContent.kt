/*
 * Holds the confirmation dialog texts and the end-to-start swipe switch read by SwipeActionsView,
 * with hand-written equality over all four fields.
 */
package app.swipe

class SwipeActionContent(
    val confirmationTitle: String,
    val confirmationDesc: String,
    val confirmationButton: String,
    val enableSwipe: Boolean,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SwipeActionContent) return false
        return enableSwipe == other.enableSwipe &&
            confirmationTitle == other.confirmationTitle &&
            confirmationDesc == other.confirmationDesc &&
            confirmationButton == other.confirmationButton
    }

    // Confirmation is always enabled and the delete icon is fixed; both still take part in hashing.
    override fun hashCode(): Int {
        // Equal instances hash alike because the two constant terms are identical for every
        // instance, so only the four fields make results differ.
        var result = enableSwipe.hashCode()
        result = result * 31 + true.hashCode()
        result = result * 31 + confirmationTitle.hashCode()
        result = result * 31 + confirmationDesc.hashCode()
        result = result * 31 + confirmationButton.hashCode()
        return result * 31 + 2131231052.hashCode()
    }

    /**
     * Reports enableConfirmation and icon as fixed values, matching the constants folded into
     * hashCode.
     */
    override fun toString(): String =
        "SwipeActionContent(enableSwipe=$enableSwipe, enableConfirmation=true, confirmationTitle=$confirmationTitle, " +
            "confirmationDesc=$confirmationDesc, confirmationButton=$confirmationButton, icon=2131231052)"
}
