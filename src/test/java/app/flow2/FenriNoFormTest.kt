/*
 * Renders the first step FenriNoManager builds into a real ComponentActivity under Robolectric,
 * with a seeded StepStore supplied through LocalStore, and drives it through the unmerged
 * semantics tree. It reads every Text node, taps the Funny chip and checks the stored value, then
 * taps Next and checks the step's action callback.
 */
package app.flow2

import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import analytics.AnalyticsRouter
import app.fenrino.Button
import app.fenrino.FenriNoModel
import app.fenrino.FlowAction
import app.fenrino.FlowHeader
import app.fenrino.FlowNavigation
import app.fenrino.FlowProgress
import app.fenrino.FlowStep
import app.fenrino.FlowStepType
import app.fenrino.FlowSummaryExtraData
import app.fenrino.Header
import app.fenrino.SelectorButton
import app.fenrino.SelectorButtons
import app.fenrino.SummarySelector
import flow.ui.model.FlowComponentState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A FenriNo step drawn by the manager's view: its header and chips show, a chip tap is saved, the button goes on. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class FenriNoFormTest {
    private fun texts(n: SemanticsNode): List<String> =
        (n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + n.children.flatMap { texts(it) }
    /**
     * Searches children before the node itself, so the deepest clickable node containing text wins
     * over a clickable ancestor.
     */
    private fun clickable(n: SemanticsNode, text: String): SemanticsNode? =
        n.children.firstNotNullOfOrNull { clickable(it, text) }
            ?: n.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null && texts(it).contains(text) }
    /**
     * Runs every main-looper task due now, so recomposition after a tap finishes before the next
     * assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aStepShowsItsChipsSavesATapAndGoesOn() {
        val actions = mutableListOf<UserAction>()
        val manager = FenriNoManager(AnalyticsRouter(emptyList()))
        val options = listOf(SelectorButton("a", "Calm", null), SelectorButton("b", "Funny", null))
        val model = FenriNoModel("bestie", "1", listOf(
            FlowStep("s1", FlowProgress(1, 2), FlowHeader("Vibe", FlowNavigation(true, false, false)),
                listOf(Header("Pick a vibe"), SelectorButtons("tone", "Tone", options, 1)), listOf(Button("next", "Next", FlowAction.NEXT))),
            FlowStep("s2", null, null, listOf(SummarySelector("summary", emptyList())), emptyList()),
        ))
        // Index 0 is the step built from s1; the callback appends each UserAction the step emits.
        val step = manager.createSteps("bestie", model, FlowSummaryExtraData(false, "Save", "Save", "Summary")) { actions += it }[0]
        val view = manager.createViewData(step)
        // Seeds one empty component with the same step id and component id as the tone selector,
        // so a tap has an entry to update.
        val store = StepStore().apply {
            steps = arrayListOf(FlowComponentState("s1", "tone", FlowStepType.SELECTOR_BUTTONS, "", "", null, false))
        }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            CompositionLocalProvider(LocalStore provides store) {
                Column { view.onRemoved(); view.onChanged(); view.onAdded() }
            }
        }
        idle()
        val root = ((activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).getChildAt(0) as RootForTest)
        // A lambda, so each read takes the current semantics after recomposition rather than a
        // node captured earlier.
        val tree = { root.semanticsOwner.unmergedRootSemanticsNode }
        // Vibe comes from the step header, Pick a vibe from the Header component and Tone from the
        // selector title, followed by both chips and the footer button.
        assertTrue(texts(tree()).containsAll(listOf("Vibe", "Pick a vibe", "Tone", "Calm", "Funny", "Next")))

        clickable(tree(), "Funny")!!.config[SemanticsActions.OnClick].action!!.invoke(); idle()
        // Tapping Funny stores its id b, not its label, in the seeded component.
        assertEquals("b", store.steps.single().valueId)

        clickable(tree(), "Next")!!.config[SemanticsActions.OnClick].action!!.invoke(); idle()
        // The Next button emits NextStep carrying the step's id.
        assertEquals(listOf<UserAction>(NextStep("s1")), actions)
    }
}
