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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tools.network.ToolsApi
import java.lang.reflect.Proxy

/** The dynamic tool's tracked actions (screen, option, submit) and its result's copy and share. */
@RunWith(RobolectricTestRunner::class)
class DynamicToolActionsTest {
    private val api = ToolApiServer()
    private val seen = mutableListOf<String>()
    private val analytics = AnalyticsRouter(listOf(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsTracker::class.java)) { _, m, args ->
        if (m.name == "getConfig") ProviderType.ALL else { seen += args!![0].toString(); null }
    }))
    private val clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)!!
    private val text = "Foxes hunt at night. Foxes sleep by day. Owls hunt too."

    @After
    fun close() = api.close()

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
    fun theResultRouteSharesAndCopiesItsText() = runBlocking {
        val config = listOf(DynamicToolConfig("text", ElementType.MEDIA_INPUT, content = text), DynamicToolConfig("mode", ElementType.SELECTOR, selectedOption = "stats"))
        val json = api.moshi.adapter(DynamicToolNavInfo::class.java).toJson(DynamicToolNavInfo("text_helper", "tools", null, FileInfo.NONE, config))
        val vm = DynamicToolResultViewModel(api.create(ToolsApi::class.java), api.moshi, SavedStateHandle(mapOf("configContent" to json)), analytics)
        vm.process()
        assertEquals("11 words, 3 sentences, 55 characters", vm.onShareClicked())
        vm.onCopyClicked(clipboard)
        assertEquals("11 words, 3 sentences, 55 characters", clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals(listOf("DynamicToolsResult", "DynamicToolShareClicked", "DynamicToolCopyClicked"), seen)
    }
}
