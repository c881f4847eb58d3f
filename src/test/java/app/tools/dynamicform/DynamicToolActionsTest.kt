package app.tools.dynamicform

import analytics.AnalyticsRouter
import analytics.ProviderType
import android.content.ClipboardManager
import androidx.lifecycle.SavedStateHandle
import app.analytics2.AnalyticsTracker
import app.tools.ToolApiServer
import co.landero.luzia.features.tools.presentation.tools.dynamic.navigation.DynamicToolNavInfo
import co.landero.luzia.core.tools.domain.model.DynamicToolConfig
import app.element.ElementType
import files.FileInfo
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tools.network.ToolsApi
import java.lang.reflect.Proxy
import app.ai.tools.FeedbackRepository
import app.feedback.network.FeedbackApi
import app.tools.dynamic.DynamicToolResultHandler
import app.ui3.CloseEvent
import app.ui3.ComponentClickEvent
import app.ui3.CopyTextEvent
import app.ui3.DynamicToolViewModel
import app.ui3.NavigateEventPlaceholder
import app.ui3.ResetToolEvent
import app.ui3.ShareClicked
import app.ui3.ShareTextEvent
import fileimport.ImportOwner
import kotlinx.coroutines.Dispatchers
import network.errors.AvatarFailure

/** The dynamic tool's tracked actions (screen, option, submit) and its result's share, copy and new. */
@RunWith(RobolectricTestRunner::class)
class DynamicToolActionsTest {
    private val api = ToolApiServer()
    private val seen = mutableListOf<String>()
    private val analytics = AnalyticsRouter(listOf(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsTracker::class.java)) { _, m, args ->
        if (m.name == "getConfig") ProviderType.ALL else { seen += args!![0].toString(); null }
    }))
    private val context = RuntimeEnvironment.getApplication()
    private val clipboard = context.getSystemService(ClipboardManager::class.java)!!
    private val text = "Foxes hunt at night. Foxes sleep by day. Owls hunt too."

    @After
    fun close() = api.close()

    private fun handler() =
        DynamicToolResultHandler(
            api.create(ToolsApi::class.java), api.moshi, ImportOwner(Dispatchers.IO, analytics, context),
        )

    @Test
    fun theFormTracksItsStepsAndCopiesTheResult() = runBlocking {
        val vm = DynamicToolFormViewModel(api.create(ToolsApi::class.java), api.moshi, SavedStateHandle(mapOf("toolId" to "text_helper", "origin" to "tools")), analytics)
        vm.load()
        vm.onValueChanged("text", text)
        vm.onOptionSelected("mode", "keywords")
        vm.process()
        vm.onCopyClicked(clipboard)
        assertEquals("foxes, hunt, night, owls, sleep", clipboard.primaryClip!!.getItemAt(0).text)
        vm.onNewClicked() // the result's "New": the form starts over
        assertEquals(null, vm.state.value.result)
        assertEquals(null, vm.state.value.values["text"])
        assertEquals(listOf("DynamicTools(toolId=text_helper)", "DynamicToolInputSelected(toolId=text_helper, inputType=parameter, inputId=mode)",
            "DynamicToolSubmitClicked(toolId=text_helper, origin=tools, selectedOptions=[keywords])", "DynamicToolCopyClicked", "DynamicToolNewClicked"), seen)
    }

    @Test
    fun theResultSharesCopiesAndStartsOver() = runBlocking {
        val config = listOf(
            DynamicToolConfig("text", ElementType.MEDIA_INPUT, content = text),
            DynamicToolConfig("mode", ElementType.SELECTOR, selectedOption = "stats"),
        )
        val navInfo = DynamicToolNavInfo("text_helper", "tools", null, FileInfo.NONE, config)
        val handler = handler()
        assertTrue(handler.handle(navInfo) is AvatarFailure)
        val vm = DynamicToolViewModel(handler, analytics, FeedbackRepository(api.create(FeedbackApi::class.java)))
        vm.onAction(NavigateEventPlaceholder(navInfo))
        vm.onAction(ShareClicked)
        vm.onAction(ComponentClickEvent("copy"))
        vm.onAction(ComponentClickEvent("new"))
        val stats = "11 words, 3 sentences, 55 characters"
        assertEquals(
            listOf(ShareTextEvent(stats), CopyTextEvent(stats), ResetToolEvent("text_helper")),
            vm.observeState().value,
        )
        assertEquals(null, handler.pendingResult) // "New" drops the result
        assertEquals(
            listOf("DynamicToolsResult", "DynamicToolShareClicked", "DynamicToolCopyClicked", "DynamicToolNewClicked"),
            seen,
        )
    }

    @Test
    fun theResultClosesWithoutAResult() {
        val handler = handler()
        val vm = DynamicToolViewModel(handler, analytics, FeedbackRepository(api.create(FeedbackApi::class.java)))
        val navInfo = DynamicToolNavInfo("text_helper", "tools", null, FileInfo.NONE, emptyList())
        vm.onAction(NavigateEventPlaceholder(navInfo))
        assertEquals(listOf(CloseEvent), vm.observeState().value)
    }
}
