/*
 * Shows proactive in-app messages when the ProactiveMessagingEnabled flag allows it. It syncs
 * messages, keeps the first in-app item's messages on the view model and sends a display event. It
 * then logs an impression and acknowledges the message set.
 */
package app.home2

import app.analytics3.ProactiveMessageImpression
import app.chat.attachment.ComponentType
import app.featureflags.FeatureFlag2
import co.landero.luzia.core.chat.domain.models.proactive.ProactiveMessage
import inappmessages.InAppMessageItem
import tracking.logEvent

class ProactiveMessageCoroutine(private val viewModel: HomeViewModel) {

    suspend operator fun invoke() {
        // The cast throws if the flag resolves to anything other than a Boolean.
        val allowProactiveMessages: Boolean =
            viewModel.featureFlagManager.resolveBooleanAsync(
                FeatureFlag2.ProactiveMessagingEnabled
            ) as Boolean

        if (!allowProactiveMessages) {
            return
        }

        // Only the first InAppMessageItem is used; if there is none, or its inAppMessages is null,
        // nothing further happens.
        viewModel.handleProactiveMessagesUseCase.syncProactiveMessages().filterIsInstance<InAppMessageItem>()
            .firstOrNull()?.inAppMessages
            ?.let { proactiveMessages ->

                viewModel.proactiveMessages = proactiveMessages

                viewModel.sendEvent(
                    DisplayProactiveInAppMessage(
                        proactiveMessages.messages.filter {
                            // Only BUTTON_CTA_URL messages reach the display event; the stored
                            // set, impression and acknowledgement still use the full set.
                            it.type == ComponentType.BUTTON_CTA_URL

                        } as ArrayList<ProactiveMessage>
                    ))

                viewModel.analytics.logEvent(
                    ProactiveMessageImpression.INSTANCE,
                    viewModel.proactiveMessageEntityMapper.toMap(proactiveMessages)
                )
                // Acknowledgement happens last, after the display event and the impression log.
                viewModel.proActiveMessagingRepo.acknowledge(listOf(proactiveMessages.messageId))
            }
    }
}
