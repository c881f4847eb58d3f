/*
 * Checks the analytics events of both dynamic-tool view models. A proxy tracker answers getConfig
 * with ProviderType.ALL and records the toString of the first argument of every other call, so the
 * assertions compare event strings. The form test loads the form through DynamicToolRepository and
 * submits it. The result tests run DynamicToolResultHandler directly and drive the result view
 * model through onAction, reading its emitted events from observeState.
 */
package app.tools.dynamicform

import analytics.AnalyticsRouter
import analytics.ProviderType
import android.os.Looper
import androidx.room.Room
import app.chat.adapter.DynamicToolRepository
import app.db.migrations.KeyValueStore
import app.featureflags.FeatureFlagResolver
import app.tools.dynamic.InputTextChangedEvent
import app.tools.dynamic.NavigateToResult
import app.tools.dynamic.OnCreateEvent
import app.tools.dynamic.OnOptionsSelectorApplied
import app.tools.dynamic.OptionSelectedEvent
import app.tools.dynamic.SubmitRequested
import co.landero.fouundation.persistence.LuziaDatabase
import media.MediaFileProvider
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import app.tools.dynamic.DynamicToolViewModel as FormViewModel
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
import network.errors.Success

/** The dynamic tool's tracked actions (screen, option, submit) and its result's share, copy and new. */
@RunWith(RobolectricTestRunner::class)
class DynamicToolActionsTest {
    private val api = ToolApiServer()
    private val seen = mutableListOf<String>()
    /**
     * Every call other than getConfig is recorded and returns null.
     */
    private val analytics = AnalyticsRouter(listOf(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsTracker::class.java)) { _, m, args ->
        if (m.name == "getConfig") ProviderType.ALL else { seen += args!![0].toString(); null }
    }))
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The text has 4 + 4 + 3 = 11 words and 3 sentences, and 20 + 1 + 19 + 1 + 14 = 55 characters,
     * which is the stats result expected below.
     */
    private val text = "Foxes hunt at night. Foxes sleep by day. Owls hunt too."

    @After
    fun close() = api.close()

    /**
     * Each call builds a new handler, so tests don't share a pendingResult.
     */
    private fun handler() =
        DynamicToolResultHandler(
            api.create(ToolsApi::class.java), api.moshi, ImportOwner(Dispatchers.IO, analytics, context),
        )

    @Test
    fun theFormTracksItsSteps() {
        val db = Room.inMemoryDatabaseBuilder(context, LuziaDatabase::class.java).allowMainThreadQueries().build()
        // Every call on this store returns null.
        val store = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(KeyValueStore::class.java)) { _, _, _ ->
            null
        } as KeyValueStore
        val flags = FeatureFlagResolver(emptyList(), MediaFileProvider(0), Dispatchers.Unconfined)
        val tools = api.create(ToolsApi::class.java)
        val repository = DynamicToolRepository(tools, db.getToolDao(), store, api.moshi, flags)
        val vm = FormViewModel(repository, handler(), analytics)
        fun await(done: () -> Boolean) {
            for (i in 0 until 200) {
                if (done()) return
                Thread.sleep(25)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            }
        }
        vm.handleAction(OnCreateEvent("text_helper", "tools"))
        // The form is ready once the server's tool model has loaded.
        await { vm._uiState.stateFlow.value.toolModel != null }
        vm.handleAction(InputTextChangedEvent(text))
        vm.handleAction(OptionSelectedEvent("mode"))
        // The last option of the mode selector is applied, and its id appears in the submit
        // event's selectedOptions.
        val option = vm._uiState.stateFlow.value.toolModel!!.body.single { it.id == "mode" }.options.last()
        vm.handleAction(OnOptionsSelectorApplied("mode", option))
        vm.handleAction(SubmitRequested)
        await { vm.observeState().value.any { it is NavigateToResult } }
        // The input change adds no event; the expected order is screen, then the selector's
        // button, then the applied option, then submit.
        assertEquals(
            listOf(
                "DynamicTools(toolId=text_helper)",
                "DynamicToolInputButtonClicked(toolId=text_helper, inputType=parameter, inputId=mode)",
                "DynamicToolInputSelected(toolId=text_helper, inputType=parameter, inputId=mode)",
                "DynamicToolSubmitClicked(toolId=text_helper, origin=tools, selectedOptions=[${option.id}])",
            ),
            seen,
        )
    }

    @Test
    fun theResultSharesCopiesAndStartsOver() = runBlocking {
        // A text input holding the sample text, and the mode selector set to stats.
        val config = listOf(
            DynamicToolConfig("text", ElementType.MEDIA_INPUT, content = text),
            DynamicToolConfig("mode", ElementType.SELECTOR, selectedOption = "stats"),
        )
        val navInfo = DynamicToolNavInfo("text_helper", "tools", null, FileInfo.NONE, config)
        val handler = handler()
        // handle processes the config and stores the result; the test needs Success before the
        // result screen opens.
        assertTrue(handler.handle(navInfo) is Success)
        val vm = DynamicToolViewModel(handler, analytics, FeedbackRepository(api.create(FeedbackApi::class.java)))
        // Opening with a stored result records DynamicToolsResult.
        vm.onAction(NavigateEventPlaceholder(navInfo))
        vm.onAction(ShareClicked)
        vm.onAction(ComponentClickEvent("copy"))
        vm.onAction(ComponentClickEvent("new"))
        // Share and copy both carry the stats text.
        val stats = "11 words, 3 sentences, 55 characters"
        assertEquals(
            listOf(ShareTextEvent(stats), CopyTextEvent(stats), ResetToolEvent("text_helper")),
            vm.observeState().value,
        )
        // After New, the handler holds no result.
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
        // A fresh handler that has never run handle, with an empty config.
        val navInfo = DynamicToolNavInfo("text_helper", "tools", null, FileInfo.NONE, emptyList())
        vm.onAction(NavigateEventPlaceholder(navInfo))
        // Without a result, the only event is CloseEvent.
        assertEquals(listOf(CloseEvent), vm.observeState().value)
    }
}
