package channel

import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.di.AppComponent
import app.imagine2.ImagineFeedbackViewModel
import co.landero.luzia.core.navigation.usersession.ImagineToolResult
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A christmas postcard's "Try again" asks for a christmas picture again (the stand-in frames it in red). */
@RunWith(RobolectricTestRunner::class)
@Config(application = RouteTestApp::class, sdk = [35])
class ImagineToolResultRetryRouteTest {
    /**
     * All Text strings in a subtree, parent first.
     */
    private fun texts(n: SemanticsNode): List<String> =
        (n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + n.children.flatMap { texts(it) }
    /**
     * The first clickable node, checking parents before children, whose subtree contains the text.
     * That is the outermost clickable around the label.
     */
    private fun button(n: SemanticsNode, text: String): SemanticsNode? =
        if (n.config.getOrNull(SemanticsActions.OnClick) != null && text in texts(n)) n else n.children.firstNotNullOfOrNull { button(it, text) }
    /**
     * Downloads the image and reads its (0, 0) pixel with ImageIO.
     */
    private fun framed(uri: String) = okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(uri).build()).execute().use {
        // Masking with 0xFFFFFF drops the alpha byte, so only RGB is compared with the frame
        // colour.
        javax.imageio.ImageIO.read(it.body!!.byteStream()).getRGB(0, 0) and 0xFFFFFF == 0xC62828
    }

    @get:Rule
    val settings = RouteTestSettings()

    @Test
    fun aPostcardTriedAgainIsAPostcard() {
        val activity = Robolectric.buildActivity(RouteHostActivity::class.java).setup().get()
        val sessions = ((activity.application as RouteTestApp).generatedComponent() as AppComponent).sessionRepository()
        // A failed session creation is swallowed here. The wait below then times out.
        runBlocking { runCatching { sessions.createGuestSession(0) } }
        val looper = shadowOf(Looper.getMainLooper())
        fun await(done: () -> Boolean) { for (i in 0 until 200) { if (done()) return; Thread.sleep(50); looper.idleFor(Duration.ofMillis(100)) } }
        // The result screen requests an image only for a signed-in user, so the test waits for the
        // session first.
        await { sessions.userSession != null }
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).getChildAt(0) as RootForTest

        activity.navController.navigate(ImagineToolResult("christmas_postcard", "a fox"))
        // Captured right after navigate, this is the result route's entry, where its view models
        // live.
        val store = activity.navController.currentBackStackEntry!!.viewModelStore
        // Null until exactly one feedback view model exists and its state holds a URI.
        fun uri() = store.keys().map { store[it] }.filterIsInstance<ImagineFeedbackViewModel>().singleOrNull()?.state?.value?.uri
        await { uri() != null }
        val first = uri()!!
        assertTrue(framed(first))
        button(root.semanticsOwner.unmergedRootSemanticsNode, "Try again")!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Waits for a URI different from the first one, which shows the retry produced a new
        // image.
        await { uri().let { it != null && it != first } }
        assertTrue(framed(uri()!!))
    }
}
