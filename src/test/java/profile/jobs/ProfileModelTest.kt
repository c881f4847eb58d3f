/*
 * Checks plain model mappings: PronounsLookup.findByValue finds SHE_HER and gives null for an
 * unknown value or null; wizard step events name their step, BIRTHDAY as "dob"; SkipSignup reports
 * its source under "type".
 */
package profile.jobs

import app.profile.wizard.ProfileWizardV2NextClicked
import co.landero.luzia.core.navigation.usersession.model.WizardScreenV2
import onboarding.SkipSignup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import user.profile.Pronouns
import user.profile.PronounsLookup

class ProfileModelTest {
    @Test
    fun pronounsAreFoundByTheirApiValue() {
        assertEquals(Pronouns.SHE_HER, PronounsLookup.findByValue("SHE_HER"))
        assertNull(PronounsLookup.findByValue("they"))
        assertNull(PronounsLookup.findByValue(null))
    }

    @Test
    fun wizardStepEventsReportTheStepName() {
        val event = ProfileWizardV2NextClicked(WizardScreenV2.BIRTHDAY)
        assertEquals("onboarding_next_tap", event.eventName)
        assertEquals(mapOf("onboarding_step" to "dob"), event.params)
        assertEquals("self_description", ProfileWizardV2NextClicked(WizardScreenV2.SELF_DESCRIPTION).params["onboarding_step"])
    }

    @Test
    fun skipSignupCarriesItsSource() {
        assertEquals(mapOf("type" to "button"), SkipSignup("button").params)
    }
}
