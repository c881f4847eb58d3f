/*
 * Builds a default message for uniqueId through ReferralUiHelpers, then sends it with the flag
 * through chatRepository.sendMessage.
 */
package app.chat2

import app.referral.ui.ReferralUiHelpers

suspend fun ChatDocumentsManager.submitFlagged(
    uniqueId: String,
    flag: Boolean
): Any? {
    val chatMessageDto = ReferralUiHelpers.createDefaultMessage(
        6,
        uniqueId,
        "Nova",
    )
    return chatRepository.sendMessage(chatMessageDto, flag)
}
