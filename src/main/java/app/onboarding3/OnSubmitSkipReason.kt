/*
 * Action event that carries a chosen SchoolOption as the reason.
 */
package app.onboarding3

import onboarding.school.SchoolOption

data class OnSubmitSkipReason(val reason: SchoolOption) : ActionEvent()
