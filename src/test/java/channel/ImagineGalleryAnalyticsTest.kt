/*
 * Checks the analytics that the Imagine gallery and its picture detail send through the app
 * graph's AnalyticsRouter. The router's private provider list is swapped by reflection for a
 * single proxy AnalyticsTracker that appends call arguments to a list. The test then writes one
 * picture to disk and navigates to the gallery. It taps that picture, waits for the detail and
 * taps share. The recorded entries must come out in the expected order.
 */
package channel

import analytics.AnalyticsParam
import analytics.AnalyticsRouter
import analytics.ChatActionType
import analytics.PopupNotifyEvent
import android.os.Environment
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.analytics2.AnalyticsTracker
import app.di.AppComponent
import co.landero.luzia.core.navigation.usersession.ImagineGallery
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.lang.reflect.Proxy
import java.time.Duration

/** The gallery and its picture detail each log their screen view, and the detail's share its event, through the graph's analytics router. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RouteTestApp::class, sdk = [35])
class ImagineGalleryAnalyticsTest {
    /**
     * Collects every node whose TestTag matches, parent before children. Returns an empty list
     * when none match.
     */
    private fun tagged(n: SemanticsNode, tag: String): List<SemanticsNode> =
        (if (n.config.getOrNull(SemanticsProperties.TestTag) == tag) listOf(n) else emptyList()) + n.children.flatMap { tagged(it, tag) }

    @get:Rule
    val settings = RouteTestSettings()

    @Test
    fun galleryAndDetailLogTheirScreenViews() {
        // One .jpg file in Pictures/Imagine Studio gives the gallery exactly one picture to show
        // and open.
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Imagine Studio").apply { mkdirs() }.resolve("a.jpg").writeBytes(byteArrayOf(1))
        val views = mutableListOf<Any>()
        val router = ((RuntimeEnvironment.getApplication() as RouteTestApp).generatedComponent() as AppComponent).analyticsRouterProvider.get() as AnalyticsRouter
        // Only the proxy receives events after this, so the list holds nothing but this test's
        // calls. The replacement must happen before the activity is built so that startup events
        // also go to the proxy.
        AnalyticsRouter::class.java.getDeclaredField("providers").apply { isAccessible = true }.set(router, listOf(
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsTracker::class.java)) { _, m, args -> when (m.name) { "trackCustom" -> views.add(args!![0]); "trackScreen" -> views.addAll(args!!) }; null }))
        val activity = Robolectric.buildActivity(RouteHostActivity::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        // Lets startup finish before navigating, so the gallery route is pushed on a settled
        // graph.
        looper.idle()
        activity.navController.navigate(ImagineGallery)
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).getChildAt(0) as RootForTest
        fun find(tag: String): List<SemanticsNode> {
            // Returns as soon as any node carries the tag. After 200 rounds it returns an empty
            // list, which makes the [0] or single() that follows fail.
            for (i in 0 until 200) { tagged(root.semanticsOwner.unmergedRootSemanticsNode, tag).let { if (it.isNotEmpty()) return it }; Thread.sleep(50); looper.idleFor(Duration.ofMillis(100)) }
            return emptyList()
        }
        find("galleryImage")[0].config[SemanticsActions.OnClick].action!!.invoke()
        // The result is unused; the call only waits until the detail is shown, so its screen view
        // is logged before share is tapped.
        find("galleryDetailImage")
        find("galleryDetailShare").single().config[SemanticsActions.OnClick].action!!.invoke()
        // Entries appear in call order. The last two come from the share: its action type,
        // followed by a parameter map whose Source is picture_detail.
        assertEquals(listOf(PopupNotifyEvent.Gallery, PopupNotifyEvent.PictureDetail, ChatActionType.ImagineShare, mapOf(AnalyticsParam.Source to "picture_detail")), views)
    }
}
