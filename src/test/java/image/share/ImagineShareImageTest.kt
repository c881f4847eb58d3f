/*
 * Drives the image result screen from a fake generation backend to the share sheet. A fake data
 * source answers with the file URI of a 6 by 4 PNG in the cache, the view model feeds it to the
 * composed route, and a proxy tracker records screen events. After a click on the share control
 * the test polls for the started activity. It then unwraps the send intent and checks its stream
 * URI, the file behind it and the single analytics event.
 */
package image.share

import analytics.AnalyticsRouter
import app.analytics2.AnalyticsTracker
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.ai.tools.FeedbackRepository
import app.datasource.ImagineApiDataSource
import app.feedback.network.FeedbackApi
import app.imagine.PostcardRepository
import app.imagine2.ImagineFeedbackViewModel
import app.imagine2.ImagineResultRoute
import channel.RouteTestApp
import co.bellerex.luzia.features.imagine.data.api.models.ContentDeferredMediaDTO
import co.bellerex.luzia.features.imagine.data.api.models.ContentMetadataDto
import co.bellerex.luzia.features.imagine.data.api.models.CreateImageGenerationResponse
import co.landero.luzia.core.feedback.data.models.FeedbackRequest
import co.landero.luzia.foundation.networking.model.EmptyResponse
import com.slack.eithernet.ApiResult
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The Imagine result's share button hands the share sheet a content URI of the picture (the app's FileProvider). */
@RunWith(RobolectricTestRunner::class)
@Config(application = RouteTestApp::class, sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE) // coil decodes with ImageDecoder, which only native graphics runs
class ImagineShareImageTest {
    /**
     * Depth-first search of the unmerged tree that returns the first node carrying the tag, or
     * null when none does.
     */
    private fun find(n: SemanticsNode, tag: String): SemanticsNode? =
        if (n.config.getOrNull(SemanticsProperties.TestTag) == tag) n else n.children.firstNotNullOfOrNull { find(it, tag) }

    @Test
    fun aSharedPictureIsAContentUriOfTheSavedImage() {
        val app = RuntimeEnvironment.getApplication()
        val shares = mutableListOf<Any?>()
        val png = File(app.cacheDir, "fox.png").also { ImageIO.write(BufferedImage(6, 4, BufferedImage.TYPE_INT_RGB), "png", it) }
        // The tracker is a dynamic proxy that records the first two arguments of trackScreen as a
        // pair and returns null for every call, which is how the share event reaches shares.
        val vm = ImagineFeedbackViewModel(
            PostcardRepository(object : ImagineApiDataSource {
                // Each generation request succeeds at once with the saved file's URI, so the
                // screen needs no network.
                override suspend fun createImageGeneration(isChristmas: Boolean, request: CreateImageGenerationResponse) =
                    ApiResult.success(ContentDeferredMediaDTO(Uri.fromFile(png).toString(), ContentMetadataDto("r1")))
            }),
            FeedbackRepository(object : FeedbackApi { override suspend fun submitFeedback(request: FeedbackRequest) = ApiResult.success(EmptyResponse()) }),
            AnalyticsRouter(listOf(java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsTracker::class.java)) { _, m, a -> if (m.name == "trackScreen") shares.add(a[0] to a[1]); null })),
        )
        val a = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        a.setContent { ImagineResultRoute("image_creation", "a red fox", onBack = {}, viewModel = vm) }
        // Idling lets the first composition and the view model's initial work run before the tree
        // is read.
        val looper = shadowOf(Looper.getMainLooper()).apply { idle() }
        // The content view's first child is the ComposeView, whose first child is the root that
        // exposes the semantics owner.
        val root = (a.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).getChildAt(0) as RootForTest
        find(root.semanticsOwner.unmergedRootSemanticsNode, "imagineShare")!!.config[SemanticsActions.OnClick].action!!.invoke()
        val started = shadowOf(app)
        // Runs up to 200 rounds of a 50 ms sleep and a 100 ms looper advance, so that delayed or
        // off-thread share work can finish; peek leaves the intent queued for the read below.
        for (i in 0 until 200) { if (started.peekNextStartedActivity() != null) break; Thread.sleep(50); looper.idleFor(Duration.ofMillis(100)) }

        // The started activity is a chooser whose EXTRA_INTENT holds the actual send intent, and
        // nextStartedActivity takes it from the queue.
        val send = started.nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val shared = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("content://co.landero.luzia.fileprovider/images/shared_image.png", shared.toString())
        // getUriForFile maps cache/images through the manifest's provider_paths; the file under it is the picture.
        val image = File(app.cacheDir, "images/shared_image.png").readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        // A 6 by 4 bitmap shows that the file behind the URI is the generated picture.
        assertEquals(6 to 4, image.width to image.height)
        // Exactly one event is expected: the share action with its source set to imagine_created.
        assertEquals(listOf(analytics.ChatActionType.ImagineShare to mapOf(analytics.AnalyticsParam.Source to "imagine_created")), shares)
    }
}
