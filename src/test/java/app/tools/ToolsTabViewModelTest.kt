package app.tools

import analytics.AnalyticsRouter
import android.os.Looper
import androidx.room.Room
import app.database.query.DaoCallable
import app.personality.ToolEntity
import app.personality.Upcoming
import co.landero.fouundation.persistence.LuziaDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ToolsTabViewModelTest {
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), LuziaDatabase::class.java)
        .allowMainThreadQueries().build()

    // The tools sync writes through DaoCallable kind 3 (one transaction over ToolsQueries).
    private fun insertTool(id: String, order: Int, upcoming: String?) {
        DaoCallable(3, db.getToolDao(), listOf(
            ToolEntity(id, id.uppercase(), false, false, order, "", "", "", null, upcoming?.let { Upcoming(it, it) }, false),
        )).call()
    }

    private fun awaitTools(vm: ToolsTabViewModel, count: Int) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (vm.tools.value.size == count) return
            Thread.sleep(20)
        }
    }

    @Test
    fun theTabListsTheToolsTableInItsOrderAndFollowsItsChanges() {
        insertTool("math", 2, null)
        insertTool("documents", 1, null)
        // A server with no tools: the tab's refresh leaves the stored ones.
        val api = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(tools.network.ToolsApi::class.java)) { _, _, _ -> com.slack.eithernet.ApiResult.success(co.landero.luzia.features.tools.model.ToolsDTO()) } as tools.network.ToolsApi
        val vm = ToolsTabViewModel(db.getToolDao(), AnalyticsRouter(emptyList()), app.chat.adapter.ToolsListMapper(api, app.featureflags.FeatureFlagResolver(emptyList(), media.MediaFileProvider(0), kotlinx.coroutines.Dispatchers.Unconfined)))
        awaitTools(vm, 2)
        assertEquals(listOf("documents", "math"), vm.tools.value.map { it.id })
        assertNull(vm.tools.value.first().upcoming)
        // A tool the server announces but does not offer yet comes with its upcoming texts.
        insertTool("writing", 0, "Soon")
        awaitTools(vm, 3)
        assertEquals("writing", vm.tools.value.first().id)
        assertNotNull(vm.tools.value.first().upcoming)
    }
}
