/*
 * Checks WizardSubmitHolder's map of button states per screen, and checks that three step-event
 * collectors all end in the holder's submit callback. JUnit builds a new instance for each test,
 * so the submits counter and the holder always start empty.
 */
package profile.jobs

import app.onboarding3.SubmitButtonState
import app.onboarding3.WizardSubmitHolder
import app.profile.privacy.ProfileEvent
import app.profile.privacy.ProfileEventCollector
import app.profile.username.UsernameEventCollector
import co.landero.luzia.core.navigation.usersession.model.WizardScreen
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import profile.pronoun.ButtonStateCollector

class WizardHandlersTest {
    private var submits = 0
    /**
     * The callback only counts its calls, so a test can tell how many submits the collectors
     * triggered.
     */
    private val holder = WizardSubmitHolder { submits++ }

    @Test
    fun aButtonStateReplacesOnlyItsOwnScreen() {
        val name = SubmitButtonState(isEnabled = false)
        holder.setButtonState(WizardScreen.NAME, name)
        holder.setButtonState(WizardScreen.BIRTHDAY, SubmitButtonState())
        holder.setButtonState(WizardScreen.BIRTHDAY, SubmitButtonState(isLoading = true))
        assertEquals(name, holder.buttonStates.value[WizardScreen.NAME])
        assertEquals(true, holder.buttonStates.value[WizardScreen.BIRTHDAY]!!.isLoading)
        // Three writes leave two keys, because the second BIRTHDAY write replaced the first and
        // NAME kept its disabled state.
        assertEquals(2, holder.buttonStates.value.size)
    }

    @Test
    fun stepEventsSubmitTheWizardStep() = runBlocking {
        ProfileEventCollector(holder)(ProfileEvent.SAVED)
        UsernameEventCollector(holder).emit(app.profile.username.DateRange)
        ButtonStateCollector(holder)(profile.pronoun.DateRange)
        // Each collector call gives one submit, so any extra or missing submit changes this total.
        assertEquals(3, submits)
    }
}
