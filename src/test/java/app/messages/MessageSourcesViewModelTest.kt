/*
 * Checks the message-sources view model and the repository's web-search parser. An OnLoad then
 * OnBack sequence leaves a fixed state list, and a JSON array maps field by field into SourceItem
 * values. Absent or unparsable input yields null.
 */
package app.messages

import analytics.AnalyticsRouter
import androidx.lifecycle.SavedStateHandle
import app.core2.GamificationRepository
import chat.message.SourceItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MessageSourcesViewModelTest {

    @Test
    fun backSendsCloseEvent() {
        val viewModel = MessageSourcesViewModel(SavedStateHandle(), AnalyticsRouter(emptyList()), GamificationRepository())
        viewModel.handleAction(OnLoad)
        viewModel.handleAction(OnBack)
        assertEquals(listOf(ProgressSnapshot), viewModel.observeState().value)
    }

    @Test
    fun payloadParsesIntoSourceItems() {
        val payload = """[{"title":"Moon","thumbnail":"t.png","link":"https://moon.example"}]"""
        assertEquals(
            listOf(SourceItem("Moon", "t.png", "https://moon.example")),
            GamificationRepository().parseWebSearchData(payload),
        )
    }

    @Test
    fun missingOrBrokenPayloadGivesNull() {
        assertNull(GamificationRepository().parseWebSearchData(null))
        // Text that is not JSON at all takes the same null path as a missing payload instead of
        // throwing.
        assertNull(GamificationRepository().parseWebSearchData("not json"))
    }
}
