package inappmessages

import co.landero.luzia.core.chat.domain.models.proactive.ProactiveMessages

/** A proactive batch to show inside the app. */
data class InAppMessageItem(val inAppMessages: ProactiveMessages)
