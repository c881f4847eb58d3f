/*
 * Exercises the form view model in app.tools.dynamic over a DynamicToolRepository built per test
 * on an in-memory database and ToolApiServer. One DynamicToolResultHandler is shared by the view
 * models and the assertions, which read the processed result from pendingResult. Tests send
 * actions through handleAction, poll _uiState, and read navigation entries through observeState.
 */
package app.tools.dynamicform

import analytics.AnalyticsRouter
import android.os.Looper
import app.chat.adapter.DynamicToolRepository
import app.tools.ToolApiServer
import app.tools.dynamic.DocumentReceivedEvent
import app.tools.dynamic.DynamicToolResultHandler
import app.tools.dynamic.DynamicToolResultModel
import app.tools.dynamic.DynamicToolViewModel
import app.tools.dynamic.InputTextChangedEvent
import app.tools.dynamic.NavigateToResult
import app.tools.dynamic.NavigateToTemplateOptionsSelector
import app.tools.dynamic.OnCreateEvent
import app.tools.dynamic.OnOptionsSelectorApplied
import app.tools.dynamic.OptionSelectedEvent
import app.tools.dynamic.ShowUnknownErrorEvent
import app.tools.dynamic.SubmitRequested
import app.tools.dynamic.ToolNavEntry
import app.featureflags.FeatureFlagResolver
import androidx.room.Room
import app.db.migrations.KeyValueStore
import java.lang.reflect.Proxy
import co.landero.fouundation.persistence.LuziaDatabase
import media.MediaFileProvider
import fileimport.ImportOwner
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tools.network.ToolsApi
import java.time.Duration

/** A dynamic tool: the server's form is loaded, filled and run (dynamic-tools/{id}, .../process). */
@RunWith(RobolectricTestRunner::class)
class DynamicToolFormViewModelTest {
    private val api = ToolApiServer()
    private val analytics = AnalyticsRouter(emptyList())
    /**
     * The handler is shared so the test can read, through pendingResult, the result the view model
     * stored.
     */
    private val handler = DynamicToolResultHandler(
        api.create(ToolsApi::class.java), api.moshi,
        ImportOwner(Dispatchers.IO, analytics, RuntimeEnvironment.getApplication()),
    )

    @After
    fun close() = api.close()

    /**
     * Every call on this store returns null.
     */
    private val unusedStore =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(KeyValueStore::class.java)) { _, _, _ -> null }
            as KeyValueStore

    /**
     * authorized is passed to the server's create; the false case leads to the invalid_token error
     * checked below.
     */
    private fun viewModel(authorized: Boolean = true): DynamicToolViewModel {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), LuziaDatabase::class.java)
            .allowMainThreadQueries().build()
        val repository = DynamicToolRepository(
            api.create(ToolsApi::class.java, authorized), db.getToolDao(), unusedStore, api.moshi,
            FeatureFlagResolver(emptyList(), MediaFileProvider(0), Dispatchers.Unconfined),
        )
        return DynamicToolViewModel(repository, handler, analytics)
    }

    /**
     * This runs up to 200 rounds of 25 ms sleep and 50 ms looper time, then returns without
     * failing.
     */
    private fun await(done: () -> Boolean) {
        for (i in 0 until 200) {
            if (done()) return
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    private fun DynamicToolViewModel.events(): List<ToolNavEntry> = observeState().value

    @Test
    fun theFilledFormRunsAndOpensTheResult() {
        val vm = viewModel()
        vm.handleAction(OnCreateEvent("text_helper", "tools"))
        await { vm._uiState.stateFlow.value.toolModel != null }
        val loaded = vm._uiState.stateFlow.value
        assertEquals("Text Helper", loaded.toolModel?.name)
        // mode starts on summary, and the action stays disabled until text is entered.
        assertEquals("summary", loaded.currentOptionsSelected!!.single { it.componentId == "mode" }.optionId)
        assertFalse(loaded.actionEnabled)

        vm.handleAction(InputTextChangedEvent("Foxes hunt at night. Foxes sleep by day. Owls hunt too."))
        vm.handleAction(OptionSelectedEvent("mode"))
        // Selecting mode emits exactly one entry, a selector navigation that still shows summary
        // as the current choice.
        val selector = vm.events().single() as NavigateToTemplateOptionsSelector
        assertEquals("summary", selector.optionSelected)
        val keywords = selector.configOption.options.single { it.id == "keywords" }
        vm.handleAction(OnOptionsSelectorApplied("mode", keywords))
        // With text entered and keywords applied, the action is enabled.
        assertTrue(vm._uiState.stateFlow.value.actionEnabled)
        vm.handleAction(SubmitRequested)
        await { vm.events().any { it is NavigateToResult } }

        val navInfo = (vm.events().last() as NavigateToResult).config
        // Only the mode entry carries a selected option, and it is keywords.
        assertEquals(listOf("keywords"), navInfo.config.mapNotNull { it.selectedOption })
        val result = handler.pendingResult!!.value as DynamicToolResultModel
        // The processed result carries its own model, named Keywords, with the list of words as
        // its last body element.
        assertEquals("Keywords", result.toolModel?.name)
        assertEquals("foxes, hunt, night, owls, sleep", result.toolModel!!.body.last().content)
    }

    @Test
    fun aFailedLoadShowsTheServersErrorAndATooLargeFileIsRefused() {
        val vm = viewModel(authorized = false)
        vm.handleAction(OnCreateEvent("text_helper", "tools"))
        // The load fails once isError is set, and the error message is the server's error code.
        await { vm._uiState.stateFlow.value.isError }
        assertEquals("invalid_token", vm._uiState.stateFlow.value.errorMessage)

        // 21L * 1024 * 1024 is 22,020,096 bytes.
        vm.handleAction(DocumentReceivedEvent("content://docs/big.pdf", "big.pdf", 21L * 1024 * 1024))
        // The failed load emitted no entries, so the refused file's ShowUnknownErrorEvent is the
        // only one.
        assertEquals(listOf(ShowUnknownErrorEvent), vm.events())
        // The refused file's name is not kept, so inputFileName stays empty.
        assertEquals("", vm._uiState.stateFlow.value.inputFileName)
    }
}
