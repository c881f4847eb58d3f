/*
 * SaveTestApp supplies the dependency graph through Hilt's component manager interface. The test
 * builds ImagineFeedbackViewModel with data sources returning fixed results and renders
 * ImagineResultRoute in a plain activity. It then clicks the node tagged imagineSave through its
 * semantics action and waits for a toast. The image uri returned by the generation call decides
 * the outcome, so a missing file must lead to the failure toast.
 */
package image.share

import android.app.Application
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
import analytics.AnalyticsRouter
import app.ai.tools.FeedbackRepository
import app.datasource.ImagineApiDataSource
import app.di.AppComponent
import app.feedback.network.FeedbackApi
import co.landero.luzia.core.feedback.data.models.FeedbackRequest
import co.landero.luzia.foundation.networking.model.EmptyResponse
import app.imagine.PostcardRepository
import app.imagine2.ImagineFeedbackViewModel
import app.imagine2.ImagineResultRoute
import app.util.ContextHelper
import co.bellerex.luzia.features.imagine.data.api.models.ContentDeferredMediaDTO
import co.bellerex.luzia.features.imagine.data.api.models.ContentMetadataDto
import co.bellerex.luzia.features.imagine.data.api.models.CreateImageGenerationResponse
import com.slack.eithernet.ApiResult
import dagger.hilt.internal.GeneratedComponentManager
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * Hilt-aware code asks the application for its generated component, and this one hands back an
 * AppComponent built once on first use.
 */
class SaveTestApp : Application(), GeneratedComponentManager<Any> {
    private val component by lazy { AppComponent(ContextHelper(this, 3)) }
    override fun generatedComponent(): Any = component
}

/** The Imagine result's save button stores the picture through the graph's ImageShareDependencies. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SaveTestApp::class, sdk = [35])
class ImagineSaveImageTest {
    /**
     * Searches depth-first from n and returns the first node whose test tag matches, or null.
     */
    private fun find(n: SemanticsNode, tag: String): SemanticsNode? =
        if (n.config.getOrNull(SemanticsProperties.TestTag) == tag) n else n.children.firstNotNullOfOrNull { find(it, tag) }

    private fun saveAndToast(uri: String): String? {
        val vm = ImagineFeedbackViewModel(
            PostcardRepository(object : ImagineApiDataSource {
                override suspend fun createImageGeneration(isChristmas: Boolean, request: CreateImageGenerationResponse) =
                    ApiResult.success(ContentDeferredMediaDTO(uri, ContentMetadataDto("r1")))
            }),
            FeedbackRepository(object : FeedbackApi { override suspend fun submitFeedback(request: FeedbackRequest) = ApiResult.success(EmptyResponse()) }),
            AnalyticsRouter(emptyList()),
        )
        val a = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        a.setContent { ImagineResultRoute("image_creation", "a red fox", onBack = {}, viewModel = vm) }
        // Idling the main looper lets the first composition run before the tree is read.
        val looper = shadowOf(Looper.getMainLooper()).apply { idle() }
        // setContent puts a ComposeView under the content frame, and its child is the owner that
        // exposes the semantics tree.
        val root = (a.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).getChildAt(0) as RootForTest
        // The unmerged tree keeps the tag on its own node, and invoking OnClick runs the button's
        // handler directly.
        find(root.semanticsOwner.unmergedRootSemanticsNode, "imagineSave")!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Saving finishes off the main thread, so each round sleeps 50 ms of real time and then
        // advances the looper 100 ms. It stops once a toast exists, after at most 200 rounds.
        for (i in 0 until 200) { if (ShadowToast.getTextOfLatestToast() != null) break; Thread.sleep(50); looper.idleFor(Duration.ofMillis(100)) }
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun aPictureThatDoesNotLoadIsNotSaved() {
        // Loading the missing file fails, so the failure message is the toast shown.
        assertEquals("The image could not be saved", saveAndToast("file:///does/not/exist.png"))
    }
}
