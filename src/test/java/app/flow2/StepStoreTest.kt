/*
 * Checks StepStore's rules: only components marked required must have a value id, and
 * updateStepValue matches on step id and component id together. It returns the updated component,
 * or returns null and leaves the list unchanged when nothing matches.
 */
package app.flow2

import app.fenrino.FlowStepType
import flow.ui.model.FlowComponentState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class StepStoreTest {
    private fun component(stepId: String, id: String, valueId: String, required: Boolean) =
        FlowComponentState(stepId, id, FlowStepType.TEXT_INPUT, "", valueId, null, required)

    @Test
    fun requiredComponentsMustHaveAValue() {
        val store = StepStore()
        store.steps = arrayListOf(component("s1", "name", "", true), component("s1", "note", "", false))
        // name is required with an empty value id, so the result is false; note is also empty but
        // optional and is not checked.
        assertFalse(store.areRequiredFilled())

        store.updateStepValue("s1", "name", "v1", "Ana")
        assertTrue(store.areRequiredFilled())
    }

    @Test
    fun updateReplacesOnlyTheMatchingComponent() {
        val store = StepStore()
        store.steps = arrayListOf(component("s1", "a", "", true), component("s2", "a", "", true))

        val updated = store.updateStepValue("s2", "a", "id2", "two")

        assertEquals("two", updated?.value)
        // The component with the same id a under s1 is untouched.
        assertEquals("", store.steps[0].valueId)
        assertEquals("id2", store.steps[1].valueId)
    }

    @Test
    fun updateOfUnknownComponentLeavesListAlone() {
        val store = StepStore()
        store.steps = arrayListOf(component("s1", "a", "", true))

        assertNull(store.updateStepValue("s9", "a", "x", "y"))
        assertEquals("", store.steps[0].valueId)
    }
}
