/*
 * Checks that the gallery route lists only the .jpg files in Pictures/Imagine Studio, newest first
 * by modification time. Four files are written with set times, including a .png. The test
 * navigates to the gallery, polls the semantics tree until three picture descriptions appear, and
 * compares their order.
 */
package channel

import android.os.Environment
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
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

/** The ImagineGallery route lists the Imagine pictures on disk: only .jpg files, newest first. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RouteTestApp::class, sdk = [35])
class ImagineGalleryRouteTest {
    /**
     * Gathers the content descriptions of all nodes tagged galleryImage, in depth-first order.
     * That order is the on-screen list order.
     */
    private fun images(n: SemanticsNode): List<String> =
        (if (n.config.getOrNull(SemanticsProperties.TestTag) == "galleryImage") n.config[SemanticsProperties.ContentDescription] else emptyList()) +
            n.children.flatMap { images(it) }

    @get:Rule
    val settings = RouteTestSettings()

    @Test
    fun listsOnlyTheJpegPicturesNewestFirst() {
        val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Imagine Studio").apply { mkdirs() }
        // other.png has the same time as mid.jpg. Filtering it out by extension leaves new, mid,
        // old.
        listOf("old.jpg" to 1_000L, "new.jpg" to 3_000L, "other.png" to 2_000L, "mid.jpg" to 2_000L).forEach { (name, time) ->
            File(folder, name).apply { writeBytes(byteArrayOf(1, 2, 3)); setLastModified(time) }
        }
        val activity = Robolectric.buildActivity(RouteHostActivity::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        // Lets startup finish before pushing the gallery route.
        looper.idle()
        activity.navController.navigate(ImagineGallery)
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).getChildAt(0) as RootForTest
        // Stops polling once exactly three pictures show, or after 200 rounds. In either case the
        // assertion below decides the result.
        for (i in 0 until 200) { if (images(root.semanticsOwner.unmergedRootSemanticsNode).size == 3) break; Thread.sleep(50); looper.idleFor(Duration.ofMillis(100)) }
        assertEquals(listOf("new.jpg", "mid.jpg", "old.jpg"), images(root.semanticsOwner.unmergedRootSemanticsNode))
    }
}
