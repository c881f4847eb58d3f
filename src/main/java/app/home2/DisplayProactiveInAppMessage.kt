/*
 * Session event carrying the proactive messages that ProactiveMessageCoroutine selects for
 * display.
 */
package app.home2

import co.landero.luzia.core.chat.domain.models.proactive.ProactiveMessage

data class DisplayProactiveInAppMessage(
    val messages: ArrayList<ProactiveMessage>
) : SessionBase()
