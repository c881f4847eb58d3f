/*
 * Tallies a send with recipient, success and failure counts, an optional navigation target and
 * failure reasons.
 */
package app.solvilia

data class SendMessageResult(
    val totalRecipients: Int,
    val successful: Int,
    val failed: Int,
    val channelToNavigate: String?,
    val failureReasons: ArrayList<String>
)
