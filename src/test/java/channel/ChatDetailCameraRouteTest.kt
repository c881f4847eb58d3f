/*
 * Checks that the ChatDetail camera button opens the Camera route, and that the picture handed
 * back reaches the chat. It creates a guest session first, opens the chat, taps the camera, and
 * hands a saved red bitmap back through handBackCameraResult. It then waits for the user bubble
 * with the image and for a second AI message that describes the picture. Native graphics mode is
 * used so the bitmap holds real pixels for the description to be drawn from.
 */
package channel

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavDestination.Companion.hasRoute
import app.chat.format.ImageSaver
import app.di.AppComponent
import camera.CameraResult
import co.landero.luzia.core.navigation.usersession.Camera
import co.landero.luzia.core.navigation.usersession.ChatDetail
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import screens.handBackCameraResult

/** ChatDetail's camera button opens the Camera route; the picture it hands back is sent to the images endpoint, shown in the user's bubble and answered in the chat. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RouteTestApp::class, sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatDetailCameraRouteTest {
    /**
     * Depth-first search by TestTag, returning the first matching node or null.
     */
    private fun find(n: SemanticsNode, tag: String): SemanticsNode? =
        if (n.config.getOrNull(SemanticsProperties.TestTag) == tag) n else n.children.firstNotNullOfOrNull { find(it, tag) }

    @get:Rule
    val settings = RouteTestSettings()

    @Test
    fun aPictureFromTheChatsCameraIsSentAndAnswered() {
        val activity = Robolectric.buildActivity(RouteHostActivity::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        fun await(done: () -> Boolean) { for (i in 0 until 200) { if (done()) return; Thread.sleep(50); looper.idleFor(Duration.ofMillis(100)) } }
        val sessions = ((activity.application as RouteTestApp).generatedComponent() as AppComponent).sessionRepository()
        // runCatching swallows a failed creation; the wait below is what requires a session to
        // exist.
        runBlocking { runCatching { sessions.createGuestSession(0) } }
        await { sessions.userSession != null }
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).getChildAt(0) as RootForTest
        fun node(tag: String) = find(root.semanticsOwner.unmergedRootSemanticsNode, tag)
        activity.navController.navigate(ChatDetail(personalityId = "LuzIA", isLannoTor = false))
        await { node("chatCamera") != null }

        node("chatCamera")!!.config[SemanticsActions.OnClick].action!!.invoke()
        await { activity.navController.currentDestination!!.hasRoute(Camera::class) }
        // A 40x20 bitmap filled with one red colour, wider than it is tall.
        val red = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(220, 40, 40)) }
        // The result goes through the same helper the Camera route uses to return to its caller,
        // carrying the saved file and a null second value.
        handBackCameraResult(activity.navController, CameraResult(ImageSaver.saveBitmap(red, File(activity.cacheDir, "shot.jpg")), null))
        // LuzIA's chat opens with its welcome message (the fetched personality's profile message); the answer is the other.
        fun answers() = root.semanticsOwner.unmergedRootSemanticsNode.let { r -> generateSequence(listOf(r)) { it.flatMap { n -> n.children }.ifEmpty { null } }.flatten() }
            .filter { it.config.getOrNull(SemanticsProperties.TestTag) == "chatMessageAi" }.map { it.children.firstNotNullOf { c -> c.config.getOrNull(SemanticsProperties.Text) }.joinToString() }.toList()
        // Exactly two AI messages: the welcome message and the answer to the picture.
        await { answers().size == 2 }
        assertTrue(activity.navController.currentDestination!!.hasRoute(ChatDetail::class))
        // The image node is searched only inside the user's bubble, so an image anywhere else
        // would not pass.
        assertNotNull(find(node("chatMessageUser")!!, "chatMessageImage"))
        // The description matches the bitmap: 40 by 20 px reads as landscape, and the solid fill
        // reads as evenly lit and mostly red.
        assertTrue("An evenly lit landscape picture (40x20 px), mostly red." in answers())
    }
}
