package onboarding

import co.landero.luzia.core.navigation.usersession.model.WizardScreenV2

/**
 * The step name that onboarding events report for this wizard step, e.g. "dob" for BIRTHDAY.
 */
fun WizardScreenV2.toAnalyticsValue(): String = screenName.properties["onboarding_step"] as String
