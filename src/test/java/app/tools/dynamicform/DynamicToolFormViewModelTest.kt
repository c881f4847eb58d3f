package app.tools.dynamicform

import androidx.lifecycle.SavedStateHandle
import app.tools.ToolApiServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tools.network.ToolsApi

/** A dynamic tool: the server's form is loaded, filled and processed (dynamic-tools/{id}, .../process). */
@RunWith(RobolectricTestRunner::class)
class DynamicToolFormViewModelTest {
    private val api = ToolApiServer()

    @After
    fun close() = api.close()

    @Test
    fun theFilledFormIsProcessed() = runBlocking {
        val viewModel = DynamicToolFormViewModel(api.create(ToolsApi::class.java), api.moshi, SavedStateHandle(mapOf("toolId" to "text_helper", "origin" to "tools")))
        viewModel.load()
        assertEquals("Text Helper", viewModel.state.value.tool?.name)
        assertEquals("summary", viewModel.state.value.values["mode"])
        assertFalse(viewModel.canSubmit())

        viewModel.onValueChanged("text", "Foxes hunt at night. Foxes sleep by day. Owls hunt too.")
        viewModel.onValueChanged("mode", "keywords")
        assertTrue(viewModel.canSubmit())
        viewModel.process()

        val result = viewModel.state.value.result!!
        assertEquals("Keywords", result.name)
        assertEquals("foxes, hunt, night, owls, sleep", result.body.last().content)
    }
}
