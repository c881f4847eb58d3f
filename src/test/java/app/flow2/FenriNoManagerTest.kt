/*
 * Checks what FenriNoManager.createSteps builds from a two-step FenriNoModel and what the built
 * callbacks emit. The AnalyticsTracker proxy returns null for every call and records only events
 * passed to trackInstall, so tracked shows the events the router forwards that way, while actions
 * collects every UserAction.
 */
package app.flow2

import analytics.AnalyticsRouter
import app.analytics.fenrino.FenriNoNextEvent
import app.analytics.fenrino.FenriNoSummaryOptionEvent
import app.analytics2.AnalyticsTracker
import app.fenrino.Button
import app.fenrino.FenriNoModel
import app.fenrino.FlowAction
import app.fenrino.FlowHeader
import app.fenrino.FlowNavigation
import app.fenrino.FlowProgress
import app.fenrino.FlowStep
import app.fenrino.FlowSummaryExtraData
import app.fenrino.Header
import app.fenrino.SelectorButton
import app.fenrino.SelectorButtons
import app.fenrino.SummarySelector
import app.fenrino.FlowStepType
import events.AnalyticsEvent
import flow.ui.model.FlowComponentState
import flow.ui.model.HeaderUiModel
import flow.ui.model.MultiChipUiModel
import flow.ui.model.SingleChipUiModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.lang.reflect.Proxy

class FenriNoManagerTest {
    private val tracked = mutableListOf<AnalyticsEvent>()
    private val tracker = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsTracker::class.java)) { _, method, args ->
        if (method.name == "trackInstall") tracked += args[0] as AnalyticsEvent
        null
    } as AnalyticsTracker
    private val manager = FenriNoManager(AnalyticsRouter(listOf(tracker)))
    private val actions = mutableListOf<UserAction>()

    private val options = listOf(SelectorButton("a", "Calm", null), SelectorButton("b", "Funny", null))
    private val model = FenriNoModel(
        "bestie", "1",
        listOf(
            FlowStep(
                "s1", FlowProgress(3, 8), FlowHeader("Vibe", FlowNavigation(true, false, false)),
                listOf(Header("Pick a vibe"), SelectorButtons("tone", "Tone", options, 1), SelectorButtons("traits", "", options, 2)),
                listOf(Button("next", "Next", FlowAction.NEXT)),
            ),
            FlowStep("s2", null, null, listOf(SummarySelector("summary", emptyList())), emptyList()),
        ),
    )

    /**
     * Each call builds new steps whose callbacks append to actions.
     */
    private fun steps() = manager.createSteps("bestie", model, FlowSummaryExtraData(false, "Save", "Save", "Summary")) { actions += it }

    @Test
    fun stepsAndSummaryAreBuiltFromTheModel() {
        // There are two entries: the page built from s1 and the summary built from s2.
        val (first, last) = steps()
        first as Step
        // FlowProgress(3, 8) is 37.5 percent, and 37f shows the value is cut to a whole percent,
        // not rounded.
        assertEquals(37f, first.bottom.progress)
        assertEquals("Next", first.bottom.buttonText)
        // first step with back enabled: close, no back
        assertNotNull(first.top.closeAction)
        assertNull(first.top.backAction)
        // a titled selector is single choice, an untitled one multiple choice
        val components = first.content.components
        assertTrue(components[0] is HeaderUiModel)
        assertEquals(1, components.count { it is SingleChipUiModel })
        // The last argument of the untitled traits selector, 2, becomes its selection limit; the
        // titled tone selector is the single-choice one.
        assertEquals(2, (components[2] as MultiChipUiModel).maxSelection)
        assertTrue(last is Summary)
    }

    @Test
    fun footerButtonTracksNextAndGoesOn() {
        (steps()[0] as Step).bottom.buttonAction()
        assertEquals(listOf<UserAction>(NextStep("s1")), actions)
        // The event carries the step id and the flow type given as the first argument of
        // createSteps.
        assertEquals(FenriNoNextEvent(step = "s1", flowType = "bestie"), tracked.single())
    }

    @Test
    fun summaryRowTracksTheAnswersAndOpensTheStep() {
        val summary = steps()[1] as Summary
        // An answer for the tone component with value id a, marked required.
        val answer = FlowComponentState("s1", "tone", FlowStepType.SELECTOR_BUTTONS, "a", "a", null, true)
        summary.content.onNavigateTo("s1", listOf(answer))
        assertEquals(listOf<UserAction>(NavigateToStepDetail("s1")), actions)
        // The event maps each answer's component id to its value id, and the action opens the step
        // passed to onNavigateTo.
        assertEquals(FenriNoSummaryOptionEvent("bestie", mapOf("tone" to "a")), tracked.single())
    }
}
