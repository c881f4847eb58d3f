/*
 * Tests the profile fill wizard's picture step, starting with a photo already stored: the profile
 * and the avatar store both point at a local PNG before the host activity is built. The wizard
 * view model, taken from the current back stack entry, is advanced past the greeting with one
 * retry action. The avatar choice opens a sheet whose nodes are searched in the latest showing
 * dialog as well as the activity window. The test checks the generation request, the stored avatar
 * URL, and that the made avatar becomes a selectable choice.
 */
package channel

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import app.chat5.AvatarRepository
import app.di.AppComponent
import app.onboarding3.ProfileFillViewModel
import app.onboarding3.ProfileFillWizardViewAction
import app.profile2.ProfileRepositoryImpl
import co.landero.luzia.core.navigation.usersession.ProfileFill
import co.landero.luzia.core.navigation.usersession.model.ProfileFillPolicy
import co.landero.luzia.core.navigation.usersession.model.WizardScreen
import co.landero.luzia.core.profile.data.api.model.UserProfileUpdateRequest
import co.landero.luzia.foundation.networking.session.model.CreateTokenResponse
import java.io.File
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import profile.picture.Avatar
import profile.picture.ProfilePicSelectionViewModel

/** ProfileFill's picture step: the avatar choice opens the avatar sheet, which makes an avatar from the photo and stores it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RouteTestApp::class, sdk = [35])
class ProfileFillAvatarTest {
    /**
     * Walks the view tree depth first and returns the first view that is itself a compose root;
     * null for a null view or a tree without one.
     */
    private fun root(v: View?): RootForTest? =
        v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
    /**
     * Every node with the tag, parent before children, so indexes follow tree order; a null root
     * gives an empty list.
     */
    private fun all(n: SemanticsNode?, tag: String): List<SemanticsNode> = if (n == null) emptyList() else
        listOfNotNull(n.takeIf { n.config.getOrNull(SemanticsProperties.TestTag) == tag }) + n.children.flatMap { all(it, tag) }

    @get:Rule
    val settings = RouteTestSettings()

    @Test
    fun theAvatarChoiceMakesAnAvatarFromThePhoto() {
        val looper = shadowOf(Looper.getMainLooper())
        // Up to 200 rounds of a 50 ms real sleep and 100 ms of looper time; on timeout it returns
        // quietly and later assertions fail instead.
        fun await(done: () -> Boolean) { for (i in 0 until 200) { if (done()) return; Thread.sleep(50); looper.idleFor(Duration.ofMillis(100)) } }
        // Taken from the runtime before any activity exists, so the profile and avatar are set up
        // first and the screen reads them when it starts.
        val app = RuntimeEnvironment.getApplication() as RouteTestApp
        val component = (app.generatedComponent() as AppComponent).apply { recordFilteredEvents() }
        val sessions = component.sessionRepository()
        runBlocking { runCatching { sessions.createGuestSession(0) } }
        await { sessions.userSession != null }
        sessions.userSession!!.let { runBlocking { sessions.saveFullUserSession(CreateTokenResponse(it.refreshToken, it.accessToken, it.sessionId, it.masterUserId, null)) } }
        // The user's photo (a green square): the profile's picture, kept on the device as at a Google sign-in.
        val photo = File(app.cacheDir, "photo.png")
        // A 32 by 32 PNG written by the JVM's image encoder into the cache directory; its file URI
        // is what both stores receive below.
        javax.imageio.ImageIO.write(java.awt.image.BufferedImage(32, 32, java.awt.image.BufferedImage.TYPE_INT_RGB).apply {
            for (y in 0 until 32) for (x in 0 until 32) setRGB(x, y, 0x2E7D32)
        }, "png", photo)
        // The same object is cast to ProfileRepositoryImpl further down to read the stored URL, so
        // the provider's result must be both types.
        val avatars = component.avatarRepositoryProvider.get() as AvatarRepository
        runBlocking {
            component.profileRepository().updateProfile(UserProfileUpdateRequest(avatarURL = photo.toURI().toString()))
            avatars.saveAvatarUrl(photo.toURI().toString())
        }
        val activity = Robolectric.buildActivity(RouteHostActivity::class.java).setup().get()
        activity.navController.navigate(ProfileFill(ProfileFillPolicy.PROFILE_FILL))
        // Adds the latest dialog's nodes only while it is showing, so a closed sheet's nodes drop
        // out of the results.
        fun nodes(tag: String) = all(root(activity.window.decorView)?.semanticsOwner?.unmergedRootSemanticsNode, tag) +
            all(root(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView)?.semanticsOwner?.unmergedRootSemanticsNode, tag)
        fun click(tag: String, i: Int = 0) = nodes(tag)[i].config[SemanticsActions.OnClick].action!!.invoke()
        await { nodes("profileFillSubmit").isNotEmpty() }
        val entry = activity.navController.currentBackStackEntry!!
        val wizard = ViewModelProvider(entry)[ProfileFillViewModel::class.java]
        // One retry action moves the wizard from the greeting to the picture step, as the wait
        // below shows.
        wizard.onAction(ProfileFillWizardViewAction.RetryAction)
        // Photo, avatar (none made yet, enabled by the photo), none: the avatar opens the sheet.
        await { nodes("profilePicture").size == 3 && nodes("profilePicture")[1].config.getOrNull(SemanticsProperties.Disabled) == null }
        click("profilePicture", 1)
        await { nodes("profileAvatarImage").isNotEmpty() }
        assertTrue(settings.server.requests.contains("POST user/profile/avatar-generation"))
        // Reads the flow's first value; the photo's file URI stored earlier must have been
        // replaced by an address under the test server's images path.
        val stored = runBlocking { (avatars as ProfileRepositoryImpl).avatarUrlFlow.first() } as String
        assertTrue(stored, stored.startsWith(settings.server.baseUrl + "images/"))
        // Closing the sheet stays on the step, where the made avatar is now a choice.
        click("profileAvatarClose")
        await { nodes("profileAvatarClose").isEmpty() }
        assertEquals(WizardScreen.PROFILE_IMAGE, wizard.stateStore.stateFlow.value.currentScreen)
        // The same choice is clicked again; the selection view model for this entry must then hold
        // an Avatar whose path is the stored URL.
        click("profilePicture", 1)
        val pictures = ViewModelProvider(entry)[ProfilePicSelectionViewModel::class.java]
        await { pictures.viewStateHolder.stateFlow.value.selectedPic is Avatar }
        assertEquals(stored, (pictures.viewStateHolder.stateFlow.value.selectedPic as Avatar).path)
    }
}
