/*
 * Drives the profile fill wizard's student and school steps in the host activity and checks where
 * each answer leads, inside the wizard and from Edit profile. Each test first gets a full-user
 * session, either from a guest session's own tokens or from the sign-up helper. The wizard view
 * model from the current back stack entry is then advanced by six retry actions before the pronoun
 * step is skipped. Nodes are looked up by test tag in the activity window, and in the first test
 * also in the latest showing dialog, where the school skip reasons appear. Schools are seeded on
 * the test server under the default locale's country so the school step offers one entry, s1.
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
import app.di.AppComponent
import app.onboarding3.ProfileFillViewModel
import app.onboarding3.ProfileFillWizardViewAction
import co.landero.luzia.core.navigation.usersession.ProfileFill
import co.landero.luzia.core.navigation.usersession.model.ProfileFillPolicy
import co.landero.luzia.core.navigation.usersession.model.WizardScreen
import co.landero.luzia.foundation.networking.session.model.CreateTokenResponse
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import testsupport.signUpWithGoogle
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** ProfileFill's driver at the student step: "yes" shows the school step, whose skip reason goes on; "no" goes straight on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RouteTestApp::class, sdk = [35])
class ProfileFillStudentStepTest {
    /**
     * Depth-first search for the first view that is itself a compose root; null for a null view or
     * when none is found.
     */
    private fun root(v: View?): RootForTest? =
        v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
    /**
     * Every node with the tag in tree order; a null root gives an empty list.
     */
    private fun all(n: SemanticsNode?, tag: String): List<SemanticsNode> = if (n == null) emptyList() else
        listOfNotNull(n.takeIf { n.config.getOrNull(SemanticsProperties.TestTag) == tag }) + n.children.flatMap { all(it, tag) }

    @get:Rule
    val settings = RouteTestSettings()

    @Test
    fun aStudentGetsTheSchoolStepAndANonStudentGoesOn() {
        val activity = Robolectric.buildActivity(RouteHostActivity::class.java).setup().get()
        val sessions = ((activity.application as RouteTestApp).generatedComponent() as AppComponent).apply { recordFilteredEvents() }.sessionRepository()
        runBlocking { runCatching { sessions.createGuestSession(0) } }
        val looper = shadowOf(Looper.getMainLooper())
        // Up to 200 rounds of a 50 ms real sleep and 100 ms of looper time; on timeout it returns
        // quietly and later lookups or assertions fail.
        fun await(done: () -> Boolean) { for (i in 0 until 200) { if (done()) return; Thread.sleep(50); looper.idleFor(Duration.ofMillis(100)) } }
        await { sessions.userSession != null }
        sessions.userSession!!.let { runBlocking { sessions.saveFullUserSession(CreateTokenResponse(it.refreshToken, it.accessToken, it.sessionId, it.masterUserId, null)) } }
        activity.navController.navigate(ProfileFill(ProfileFillPolicy.PROFILE_FILL))
        // Searches the activity window and, while it is showing, the most recent dialog, so dialog
        // content is found by the same tag.
        fun nodes(tag: String) = all(root(activity.window.decorView)?.semanticsOwner?.unmergedRootSemanticsNode, tag) +
            all(root(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView)?.semanticsOwner?.unmergedRootSemanticsNode, tag)
        fun click(tag: String, i: Int = 0) = nodes(tag)[i].config[SemanticsActions.OnClick].action!!.invoke()
        await { nodes("profileFillSubmit").isNotEmpty() }
        // The driver's own "next" up to the pronoun step, whose Skip goes on to the student step.
        val wizard = ViewModelProvider(activity.navController.currentBackStackEntry!!)[ProfileFillViewModel::class.java]
        // Sent back to back without waiting; only the wait below checks that the pronoun step's
        // skip has appeared.
        repeat(6) { wizard.onAction(ProfileFillWizardViewAction.RetryAction) }
        await { nodes("profileFillSkip").isNotEmpty() }
        click("profileFillSkip")
        await { nodes("profileFillStudentYes").isNotEmpty() }
        // Before "yes" is given, no school search field exists in any window.
        assertEquals(0, nodes("profileSchoolQuery").size)
        click("profileFillStudentYes")
        await { nodes("profileSchoolQuery").isNotEmpty() }
        // Skip: the dialog's reason goes on to the privacy step.
        click("profileFillSchoolSkip")
        // The skip dialog offers five reasons; index 0 is clicked, and its submit is enabled only
        // once a reason is chosen.
        await { nodes("profileFillSkipReason").size == 5 }
        click("profileFillSkipReason")
        await { nodes("profileFillSkipSubmit").firstOrNull()?.config?.contains(SemanticsProperties.Disabled) == false }
        click("profileFillSkipSubmit")
        await { nodes("profileFillPrivacy").isNotEmpty() }
        // After that submit, the state's dialog flag is cleared and no window still holds a reason
        // node.
        assertFalse(wizard.stateStore.stateFlow.value.showSchoolSkipDialog)
        assertEquals(0, nodes("profileFillSkipReason").size)
        // Back to the student step; "no" goes straight on.
        click("profileFillBack")
        await { nodes("profileFillStudentNo").isNotEmpty() }
        click("profileFillStudentNo")
        await { nodes("profileFillPrivacy").isNotEmpty() }
        // "No" lands on PRIVACY and records isStudent as false, even after the earlier "yes".
        assertEquals(WizardScreen.PRIVACY, wizard.stateStore.stateFlow.value.currentScreen)
        assertFalse(wizard.stateStore.stateFlow.value.isStudent)
    }

    @Test
    fun aStudentsAnswerAndSchoolShowInEditProfile() {
        settings.server.schools[java.util.Locale.getDefault().country.lowercase()] = mutableListOf(
            mapOf("id" to "s1", "highlighted" to "North High", "address" to "1 Oak St", "city" to "Springfield"))
        val activity = Robolectric.buildActivity(RouteHostActivity::class.java).setup().get()
        ((activity.application as RouteTestApp).generatedComponent() as AppComponent).apply { recordFilteredEvents() }.signUpWithGoogle("Ana Lima", "ana@example.com")
        val looper = shadowOf(Looper.getMainLooper())
        fun await(done: () -> Boolean) { for (i in 0 until 200) { if (done()) return; Thread.sleep(50); looper.idleFor(Duration.ofMillis(100)) } }
        activity.navController.navigate(ProfileFill(ProfileFillPolicy.PROFILE_FILL))
        // Only the activity window is searched here, since these tests open no dialog.
        fun nodes(tag: String) = all(root(activity.window.decorView)?.semanticsOwner?.unmergedRootSemanticsNode, tag)
        fun click(tag: String) = nodes(tag)[0].config[SemanticsActions.OnClick].action!!.invoke()
        await { nodes("profileFillSubmit").isNotEmpty() }
        val wizard = ViewModelProvider(activity.navController.currentBackStackEntry!!)[ProfileFillViewModel::class.java]
        repeat(6) { wizard.onAction(ProfileFillWizardViewAction.RetryAction) }
        await { nodes("profileFillSkip").isNotEmpty() }
        click("profileFillSkip")
        await { nodes("profileFillStudentYes").isNotEmpty() }
        click("profileFillStudentYes")
        // The school row's tag carries the school id, so this waits for the seeded s1.
        await { nodes("profileSchool_s1").isNotEmpty() }
        click("profileSchool_s1")
        // Picking a school enables the step's submit, which saves the answer and moves on to
        // privacy.
        await { nodes("profileFillSubmit").firstOrNull()?.config?.contains(SemanticsProperties.Disabled) == false }
        click("profileFillSubmit")
        await { nodes("profileFillPrivacy").isNotEmpty() }
        // Edit profile shows the wizard's answer and the school.
        activity.navController.navigate(co.landero.luzia.core.navigation.usersession.ProfileEdit)
        // Texts of each tagged node and its direct children only, in order; deeper descendants are
        // not read.
        fun text(tag: String) = nodes(tag).flatMap { n -> listOf(n) + n.children }.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
        await { nodes("profileEditItem_SCHOOL").isNotEmpty() }
        // The filter keeps only "North High", so this holds only when that name appears exactly
        // once among the row's texts.
        assertEquals(listOf("North High"), text("profileEditItem_SCHOOL").filter { it == "North High" })
        assertTrue(text("profileEditItem_STUDENT").toString(), "Yes" in text("profileEditItem_STUDENT"))
    }

    @Test
    fun editProfilesStudentRowIsLabelledAndOpensTheStudentStep() {
        settings.server.schools[java.util.Locale.getDefault().country.lowercase()] = mutableListOf(
            mapOf("id" to "s1", "highlighted" to "North High", "address" to "1 Oak St", "city" to "Springfield"))
        val activity = Robolectric.buildActivity(RouteHostActivity::class.java).setup().get()
        ((activity.application as RouteTestApp).generatedComponent() as AppComponent).apply { recordFilteredEvents() }.signUpWithGoogle("Ana Lima", "ana@example.com")
        val looper = shadowOf(Looper.getMainLooper())
        fun await(done: () -> Boolean) { for (i in 0 until 200) { if (done()) return; Thread.sleep(50); looper.idleFor(Duration.ofMillis(100)) } }
        fun nodes(tag: String) = all(root(activity.window.decorView)?.semanticsOwner?.unmergedRootSemanticsNode, tag)
        fun click(tag: String) = nodes(tag)[0].config[SemanticsActions.OnClick].action!!.invoke()
        fun text(tag: String) = nodes(tag).flatMap { n -> listOf(n) + n.children }.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
        activity.navController.navigate(co.landero.luzia.core.navigation.usersession.ProfileEdit)
        await { nodes("profileEditItem_STUDENT").isNotEmpty() }
        // A new user's row shows its label and then "No", exactly these two texts in this order.
        assertEquals(listOf("Are you a student?", "No"), text("profileEditItem_STUDENT"))
        // The row opens the wizard's student step; "yes" and the school saved show in Edit profile.
        click("profileEditItem_STUDENT")
        await { nodes("profileFillStudentYes").isNotEmpty() }
        click("profileFillStudentYes")
        await { nodes("profileSchool_s1").isNotEmpty() }
        click("profileSchool_s1")
        await { nodes("profileFillSubmit").firstOrNull()?.config?.contains(SemanticsProperties.Disabled) == false }
        click("profileFillSubmit")
        // Opened from Edit profile, the student step's submit returns there, so the wait is for
        // the school on the Edit profile row rather than for the privacy step.
        await { "North High" in text("profileEditItem_SCHOOL") }
        assertEquals(listOf("Are you a student?", "Yes"), text("profileEditItem_STUDENT"))
    }
}
