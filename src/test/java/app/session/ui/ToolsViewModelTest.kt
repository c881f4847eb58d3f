/*
 * Builds the Tools tab's ToolsViewModel through the app's generated dependency graph and exercises
 * it against the test API's tools list. The tests cover the ordering of available and announced
 * tools and which event each kind of tap produces. They also check that tools fetched by the
 * shown-tools collector are saved to Room, and that the DorreRel banner opens its route and stays
 * dismissed. Two tests create a guest session first and ignore any failure.
 */
package app.session.ui

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.di.AppComponent
import app.di.SwitchProvider
import app.di.ViewModelComponent
import channel.RouteTestApp
import channel.RouteTestSettings
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The Tools tab's view model as the graph builds it (SwitchProvider 24) over the stand-in's GET tools. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RouteTestApp::class, sdk = [35])
class ToolsViewModelTest {
    @get:Rule
    val settings = RouteTestSettings()

    /**
     * Polls up to 200 rounds, each a 50 ms real sleep plus a 100 ms main-looper advance, so
     * background coroutines and main-thread work both progress. It gives up silently and lets the
     * next assertion report the failure.
     */
    private fun await(done: () -> Boolean) {
        for (i in 0 until 200) { if (done()) return; Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
    }

    @Test
    fun toolsAreListedAvailableFirstAndATapOpensByTheToolsKind() {
        // An announced tool first on the server's list, and one this version cannot open.
        settings.server.tools.addAll(0, listOf(mapOf("id" to "poems", "name" to "Poems", "upcoming" to mapOf("name" to "Poems soon", "description" to "Soon")),
            mapOf("id" to "music", "name" to "Music")))
        val graph = RuntimeEnvironment.getApplication().let { (it as RouteTestApp).generatedComponent() as AppComponent }
        runBlocking { runCatching { graph.sessionRepository().createGuestSession(0) } }
        // A SwitchProvider over the graph and a view-model component with a fresh SavedStateHandle
        // yields the view model, which is cast directly to ToolsViewModel.
        val vm = SwitchProvider(graph, ViewModelComponent(graph, null, SavedStateHandle()), 24).get() as ToolsViewModel
        vm.onAction(OnCreateFromBottomBarEvent(true))
        val ids = settings.server.tools.map { it["id"] }
        // Announced tools are not featured: they follow the available ones, each group in the server's order.
        await { vm.getState().value.tools.map { it.id } == ids.drop(1) + "poems" }
        assertEquals(ids.drop(1) + "poems", vm.getState().value.tools.map { it.id })

        fun tap(id: String, dynamic: Boolean = false): AddComponentEvent {
            // Clears earlier events so that single() below sees only the event from this tap.
            vm.events.clear()
            // A second reader of the tools cache may hand the list its stored copy for a moment.
            await { vm.getState().value.tools.any { it.id == id } }
            val tool = vm.getState().value.tools.first { it.id == id }
            vm.getState().value.onAction(TappedOnTool(tool.copy(isDynamic = dynamic || tool.isDynamic), "tools"))
            // single() fails if the tap emitted no event or more than one.
            return vm.events.flow.value.single()
        }
        assertEquals(DeviceId, tap("math"))
        assertEquals(DateRange, tap("documents"))
        assertEquals(AttachmentPanelUtils, tap("image_recognition"))
        assertEquals(NavigateToImagine("image_creation"), tap("image_creation"))
        assertEquals(NavigateToDynamicTools("text_helper"), tap("text_helper"))
        // A dynamic tool opens as such even under a built-in id.
        assertEquals(NavigateToDynamicTools("math"), tap("math", dynamic = true))
        assertTrue(tap("poems") is ShowUpcomingPopup)
        assertTrue(tap("music") is ShowUpdatePopup)
    }

    @Test
    fun theToolsFetchedFromTheMainThreadAreStored() {
        val graph = RuntimeEnvironment.getApplication().let { (it as RouteTestApp).generatedComponent() as AppComponent }
        runBlocking { runCatching { graph.sessionRepository().createGuestSession(0) } }
        val vm = SwitchProvider(graph, ViewModelComponent(graph, null, SavedStateHandle()), 24).get() as ToolsViewModel
        // The tab's shown-tools report runs on the main thread and may be the first to fill the empty cache.
        runBlocking { ToolsShownCollector(vm).run() }
        val db = graph.luziaDatabaseProvider.get() as co.landero.fouundation.persistence.LuziaDatabase
        // After one collector run the Room table must hold exactly the server's ids, in the
        // server's order.
        assertEquals(settings.server.tools.map { it["id"] }, runBlocking { db.getToolDao().getTools().first() }.map { it.id })
    }

    @Test
    fun theBestiePointsBannerOpensDorreRelAndOnceClosedStaysHidden() {
        val graph = RuntimeEnvironment.getApplication().let { (it as RouteTestApp).generatedComponent() as AppComponent }
        val first = SwitchProvider(graph, ViewModelComponent(graph, null, SavedStateHandle()), 24).get() as ToolsViewModel
        first.onAction(OnCreateFromBottomBarEvent(false))
        await { first.getState().value.showDorreRelBanner }
        assertTrue(first.getState().value.showDorreRelBanner)
        // A tap on the banner asks the screen to open DorreRel.
        first.onAction(ActionEvent)
        // The banner tap emits exactly one ChatViewModel4 event and nothing else.
        assertEquals(listOf(ChatViewModel4), first.events.flow.value)
        // Sending AttachmentDialogs closes the banner; the state flips to false asynchronously,
        // hence the poll.
        first.onAction(AttachmentDialogs)
        await { !first.getState().value.showDorreRelBanner }
        assertFalse(first.getState().value.showDorreRelBanner)
        // The closing is stored: the next time the tab opens the banner is not offered.
        assertFalse(runBlocking { first.toolsRepository.shouldShowDorreRelBanner() })
    }
}
