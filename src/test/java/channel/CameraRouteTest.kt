/*
 * Drives the app's navigation graph inside a Robolectric host activity to check the Camera route
 * from Vision. The first test opens the camera from Vision, refuses and then grants CAMERA, and
 * feeds a saved picture through the camera view model until Vision is shown again. The second test
 * swaps one analytics tracker for a recording proxy and checks which events the camera screen and
 * its shutter tap report. Both tests find Compose nodes by test tag in the unmerged semantics tree
 * and pump the paused main looper themselves until the awaited node appears.
 */
package channel

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDestination.Companion.hasRoute
import app.camera.CameraViewModel
import app.camera.ImageSaved
import app.chat.format.ImageSaver
import co.landero.luzia.core.navigation.usersession.Camera
import co.landero.luzia.core.navigation.usersession.Vision
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Vision's camera button opens the Camera route, which asks for CAMERA (a refusal shows the denied
 * message); the picture its view model reports saved goes back to Vision, ready to be recognized.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RouteTestApp::class, sdk = [35])
class CameraRouteTest {
    /**
     * Depth-first search returning the node itself when its TestTag equals tag, else the first
     * match among its children in order, or null when no node in the subtree carries that tag.
     */
    private fun find(n: SemanticsNode, tag: String): SemanticsNode? =
        if (n.config.getOrNull(SemanticsProperties.TestTag) == tag) n else n.children.firstNotNullOfOrNull { find(it, tag) }

    /**
     * Applied as a JUnit rule, so it wraps every test in this class.
     */
    @get:Rule
    val settings = RouteTestSettings()

    @Test
    fun visionOpensTheCameraAndGetsItsPictureBack() {
        // setup() takes the activity through create, start and resume; the handle is kept because
        // the denied-then-granted step later pauses and resumes it.
        val host = Robolectric.buildActivity(RouteHostActivity::class.java).setup()
        val activity = host.get()
        val looper = shadowOf(Looper.getMainLooper())
        // Sleeps 20 ms so that work on other threads can post its results, then runs at most 300
        // queued main-looper tasks one at a time instead of idling to empty, so a queue that keeps
        // refilling cannot hold the test.
        fun settle() { Thread.sleep(20); repeat(300) { if (!looper.isIdle) looper.runOneTask() } }
        // Checks done before each settle, for at most 200 rounds (about 4 s of sleep plus the
        // tasks run); it returns quietly on timeout and leaves the failure to the assertion or the
        // !! that follows.
        fun await(done: () -> Boolean) { for (i in 0 until 200) { if (done()) return; settle() } }
        // The content view's first child is the ComposeView, and that view's first child is the
        // Compose root that exposes the semantics owner.
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).getChildAt(0) as RootForTest
        fun node(tag: String) = find(root.semanticsOwner.unmergedRootSemanticsNode, tag)
        activity.navController.navigate(Vision())
        await { node("visionCamera") != null }

        // Invokes the click action from semantics directly, with no touch event, just as a tap
        // would.
        node("visionCamera")!!.config[SemanticsActions.OnClick].action!!.invoke()
        // The permission request is the signal that the Camera screen is up and has asked for
        // access.
        await { shadowOf(activity).lastRequestedPermission != null }
        assertTrue(activity.navController.currentDestination!!.hasRoute(Camera::class))
        val request = shadowOf(activity).lastRequestedPermission!!
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        // The rationale flag is set for CAMERA before the refusal is delivered, so the screen
        // reads it while handling the denied result.
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true)
        // The denied result goes back with the same request code and permissions that the screen
        // asked with.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        await { node("cameraDenied") != null }
        // Granted later in the system settings: back on the screen, the shutter shows without the denied text.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        // The pause and resume round trip is what gives the screen its chance to see the new
        // grant; with the grant alone and no round trip, the wait below would time out.
        host.pause().resume()
        await { node("cameraCapture") != null && node("cameraDenied") == null }
        assertEquals(null, node("cameraDenied"))

        // A blank 20x10 bitmap saved as a file in the cache dir stands for the captured shot.
        val picture = ImageSaver.saveBitmap(Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888), File(activity.cacheDir, "shot.jpg"))
        val camera = activity.navController.currentBackStackEntry!!
        // The view model is taken from the Camera back-stack entry, so it is the instance scoped
        // to that entry that the screen observes; sending ImageSaved on it is what leads back to
        // Vision.
        ViewModelProvider(camera)[CameraViewModel::class.java].sendEvent(ImageSaved(picture))
        await { node("visionRecognize") != null }
        assertTrue(activity.navController.currentDestination!!.hasRoute(Vision::class))
    }

    @Test
    fun theScreenAndTheShutterTapAreReported() {
        // CAMERA is granted before the activity is built, so the Camera screen shows its shutter
        // instead of asking for permission.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val activity = Robolectric.buildActivity(RouteHostActivity::class.java).setup().get()
        // The graph router's first (Firebase) tracker is swapped for a recorder.
        val events = mutableListOf<Any?>()
        // The test app's generated component is cast to AppComponent to reach the analytics router
        // provider.
        val component = (activity.application as RouteTestApp).generatedComponent() as app.di.AppComponent
        // Reflection reads the router's private providers list; the entry at index 0 is then
        // replaced in place, so the router keeps using the same list.
        val providers = analytics.AnalyticsRouter::class.java.getDeclaredField("providers")
            .apply { isAccessible = true }.get(component.analyticsRouterProvider.get())
        // A dynamic proxy implementing AnalyticsTracker: getConfig answers FIREBASE, trackScreen
        // and trackCustom record their first argument, and every other call returns null.
        val tracker = java.lang.reflect.Proxy.newProxyInstance(
            javaClass.classLoader,
            arrayOf(app.analytics2.AnalyticsTracker::class.java),
        ) { _, m, a ->
            if (m.name == "getConfig") {
                analytics.ProviderType.FIREBASE
            } else {
                if (m.name == "trackScreen" || m.name == "trackCustom") events.add(a[0])
                null
            }
        }
        // The cast is unchecked because the reflected field comes back as Any.
        @Suppress("UNCHECKED_CAST")
        (providers as MutableList<Any>)[0] = tracker
        val looper = shadowOf(Looper.getMainLooper())
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView)
            .getChildAt(0) as RootForTest
        fun shutter() = find(root.semanticsOwner.unmergedRootSemanticsNode, "cameraCapture")
        // The route is opened with a null first argument and the Vision analysis model.
        activity.navController.navigate(Camera(null, co.landero.luzia.core.navigation.camera.CameraAnalysisModel.Vision))
        // The same wait as in the first test, written inline: up to 200 rounds of a 20 ms sleep
        // and at most 300 looper tasks, until the shutter node exists.
        for (i in 0 until 200) {
            if (shutter() != null) break
            Thread.sleep(20)
            repeat(300) { if (!looper.isIdle) looper.runOneTask() }
        }
        shutter()!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Order matters: the screen event recorded when the camera opens comes before the tap
        // event, and no other screen or custom event is recorded in between.
        assertEquals(listOf(analytics.PopupNotifyEvent.Camera, analytics.ChatActionType.CameraTap), events)
    }
}
