/*
 * Checks the names and parameter maps of chat analytics events and of the tool screen. Entry
 * points become lower-case parameter values, a missing tool or origin becomes an empty string, and
 * option lists are joined with commas.
 */
package app.chat

import app.chat.actions2.BlockUser
import app.chat.actions2.EntryPoint
import app.chat.detail.YearKey
import app.chat.tools.DynamicToolInputSelected
import app.chat.tools.DynamicToolSubmitClicked
import app.chat.tools.DynamicTools
import org.junit.Assert.assertEquals
import org.junit.Test

class ChatEventsTest {
    @Test
    fun blockUserSendsItsEntryPoint() {
        val event = BlockUser(EntryPoint.CHAT_MESSAGE)
        assertEquals("block_user", event.eventName)
        assertEquals(mapOf("entry_point" to "chat_message"), event.params)
    }

    @Test
    fun dmRequestAnswersAreTrackedAsAcceptOrDeny() {
        // Each YearKey value carries its own analytics event, and ACCEPT and DENY map to different
        // event names.
        assertEquals("dm_request_accept", YearKey.ACCEPT.analyticsEvent.eventName)
        assertEquals("dm_request_deny", YearKey.DENY.analyticsEvent.eventName)
    }

    @Test
    fun submitWithoutToolSendsEmptyToolAndJoinedOptions() {
        val event = DynamicToolSubmitClicked(null, null, arrayListOf("a", "b"))
        assertEquals("tool_submit", event.eventName)
        // The null tool and origin give empty strings, and the options list of a and b becomes
        // "a,b" with no spaces.
        assertEquals(mapOf("tool" to "", "origin" to "", "options" to "a,b"), event.params)
    }

    @Test
    fun inputSelectionIsAlwaysAParameter() {
        val event = DynamicToolInputSelected("tool1", "p1")
        // inputType is fixed to parameter, and the chosen value is sent under a key with that same
        // name.
        assertEquals("parameter", event.inputType)
        assertEquals(mapOf("tool" to "tool1", "input" to "parameter", "parameter" to "p1"), event.params)
    }

    @Test
    fun toolScreenWithoutToolIsTrackedWithEmptyTool() {
        val screen = DynamicTools(null)
        assertEquals("presentation_tool", screen.value)
        assertEquals(mapOf("tool" to ""), screen.properties)
    }
}
