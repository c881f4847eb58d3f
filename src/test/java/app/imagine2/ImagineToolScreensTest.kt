/*
 * Renders the two Imagine screens on their own, each in a bare ComponentActivity, and drives them
 * through their semantics actions. The prompt test checks what ImaginePromptScreen passes to
 * onCreate. The result test hands ImagineResultRoute a view model whose generation and feedback
 * APIs record their calls, then checks the request flag, the picture, the sent feedback and the
 * toast.
 */
package app.imagine2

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
import androidx.compose.ui.text.AnnotatedString
import analytics.AnalyticsRouter
import app.ai.tools.FeedbackRepository
import app.datasource.ImagineApiDataSource
import app.feedback.network.FeedbackApi
import app.imagine.PostcardRepository
import co.bellerex.luzia.features.imagine.data.api.models.ContentDeferredMediaDTO
import co.bellerex.luzia.features.imagine.data.api.models.ContentMetadataDto
import co.bellerex.luzia.features.imagine.data.api.models.CreateImageGenerationResponse
import co.landero.luzia.core.feedback.data.models.FeedbackRequest
import co.landero.luzia.foundation.networking.model.EmptyResponse
import co.landero.luzia.foundation.networking.model.ErrorDto
import com.slack.eithernet.ApiResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ImagineToolScreensTest {
    private fun texts(n: SemanticsNode): List<String> =
        (n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + n.children.flatMap { texts(it) }
    private fun find(n: SemanticsNode, tag: String): SemanticsNode? =
        if (n.config.getOrNull(SemanticsProperties.TestTag) == tag) n else n.children.firstNotNullOfOrNull { find(it, tag) }
    /**
     * Children first, so it returns the deepest clickable node whose subtree contains the text
     * rather than an ancestor.
     */
    private fun findText(n: SemanticsNode, text: String): SemanticsNode? =
        n.children.firstNotNullOfOrNull { findText(it, text) }
            ?: n.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null && texts(it).contains(text) }
    /**
     * Robolectric's main looper is paused; this runs everything queued on it, including
     * recompositions and the coroutines they start.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Returns a reader rather than a node, so callers always walk the current tree after later
     * recompositions.
     */
    private fun show(content: @androidx.compose.runtime.Composable () -> Unit): () -> SemanticsNode {
        val a = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        a.setContent(content = content)
        // One idle runs the first composition and any effects it launches before the root is
        // looked up.
        idle()
        // The content's first child is the ComposeView from setContent, and its first child is the
        // Compose owner that implements RootForTest.
        val root = (a.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).getChildAt(0) as RootForTest
        return { root.semanticsOwner.unmergedRootSemanticsNode }
    }

    @Test fun thePromptScreenCreatesWithTheTemplateAndThePrompt() {
        var created: Pair<String, String>? = null
        // With a null first argument the screen still reports the "image_creation" id, as the
        // assertion below shows.
        val tree = show { ImaginePromptScreen(null, onCreate = { id, p -> created = id to p }, onBack = {}) }
        // The padded text is set through the semantics action, and the callback receives it
        // trimmed.
        find(tree(), "imaginePrompt")!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("  a red fox  ")); idle()
        find(tree(), "imagineCreate")!!.config[SemanticsActions.OnClick].action!!.invoke(); idle()
        assertEquals("image_creation" to "a red fox", created)
    }

    @Test fun theResultScreenShowsThePictureAndTakesFeedback() {
        val asked = mutableListOf<Boolean>()
        val sent = mutableListOf<FeedbackRequest>()
        val vm = ImagineFeedbackViewModel(
            PostcardRepository(object : ImagineApiDataSource {
                override suspend fun createImageGeneration(isChristmas: Boolean, request: CreateImageGenerationResponse): ApiResult<ContentDeferredMediaDTO, ErrorDto> {
                    // Records each flag, so the test can count requests as well as see their
                    // value.
                    asked += isChristmas
                    return ApiResult.success(ContentDeferredMediaDTO("https://img.example/fox.png", ContentMetadataDto("r1")))
                }
            }),
            FeedbackRepository(object : FeedbackApi {
                override suspend fun submitFeedback(request: FeedbackRequest): ApiResult<EmptyResponse, ErrorDto> { sent += request; return ApiResult.success(EmptyResponse()) }
            }),
            AnalyticsRouter(emptyList()),
        )
        // Only show's single idle runs before the check below, so the generation request is made
        // while the route first composes, with no tap.
        val tree = show { ImagineResultRoute("christmas_postcard", "a red fox", onBack = {}, viewModel = vm) }
        // Exactly one request, and the "christmas_postcard" template turned the flag on.
        assertEquals(listOf(true), asked)
        assertTrue(find(tree(), "imagineImage") != null)
        // The click action is invoked directly, then idled so the feedback coroutine and the toast
        // run.
        findText(tree(), "I like it")!!.config[SemanticsActions.OnClick].action!!.invoke(); idle()
        // The feedback's messageId is the picture's URI from the generation answer.
        assertEquals("https://img.example/fox.png", sent.single().messageId)
        // ShadowToast keeps the latest toast shown, so the thank-you text can be read without a
        // window.
        assertEquals("Thanks for your feedback", ShadowToast.getTextOfLatestToast())
    }
}
