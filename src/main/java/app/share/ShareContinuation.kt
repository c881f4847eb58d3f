/*
 * Shares text from inside ShareContentViewModel: empty text returns at once, otherwise the profile
 * lookup runs first, then the use case result picks between error-then-close, close on an empty
 * list, shareProactiveMessages, or nothing for NotAvailable.
 */
package app.share

import app.analytics4.p_2
import network.errors.Failure
import result.Success
import sharedmessages.Available
import sharedmessages.NotAvailable

internal suspend fun ShareContentViewModel.shareText(text: String) {
    if (text.isEmpty()) return

    // Falls back to an empty display name when p_2.E gives null or the profile has no displayName.
    val displayName = p_2.E(profileRepository.lookupProfile(text))?.displayName ?: ""

    when (val outcome = getProactiveSharedMessagesUseCase()) {
        is Failure -> {
            emitEvent(ShowErrorEffect)
            emitEvent(CloseEffect)
        }
        is Success -> when (val sharedMessages = outcome.value) {
            is Available -> if (sharedMessages.messages.isEmpty()) {
                emitEvent(CloseEffect)
            } else {
                shareProactiveMessages(sharedMessages.messages, displayName, text)
            }
            is NotAvailable -> Unit
        }
    }
}
