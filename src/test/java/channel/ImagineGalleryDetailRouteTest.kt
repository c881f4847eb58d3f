package channel

import android.os.Environment
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import co.landero.luzia.core.navigation.usersession.ImagineGallery
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

/** A gallery picture opens the ImagineGalleryDetail route, which shows that picture of the list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RouteTestApp::class, sdk = [35])
class ImagineGalleryDetailRouteTest {
    private fun tagged(n: SemanticsNode, tag: String): List<SemanticsNode> =
        (if (n.config.getOrNull(SemanticsProperties.TestTag) == tag) listOf(n) else emptyList()) + n.children.flatMap { tagged(it, tag) }

    @get:Rule
    val settings = RouteTestSettings()

    @Test
    fun tappedPictureOpensInTheDetail() {
        val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Imagine Studio").apply { mkdirs() }
        listOf("old.jpg" to 1_000L, "new.jpg" to 3_000L, "mid.jpg" to 2_000L).forEach { (name, time) ->
            File(folder, name).apply { writeBytes(byteArrayOf(1, 2, 3)); setLastModified(time) }
        }
        val activity = Robolectric.buildActivity(RouteHostActivity::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        activity.navController.navigate(ImagineGallery)
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).getChildAt(0) as RootForTest
        fun find(tag: String): List<SemanticsNode> {
            for (i in 0 until 200) { tagged(root.semanticsOwner.unmergedRootSemanticsNode, tag).let { if (it.isNotEmpty()) return it }; Thread.sleep(50); looper.idleFor(Duration.ofMillis(100)) }
            return emptyList()
        }
        find("galleryImage")[1].config[SemanticsActions.OnClick].action!!.invoke()
        looper.idle()
        assertEquals(listOf("mid.jpg"), find("galleryDetailImage").single().config[SemanticsProperties.ContentDescription])
    }
}
