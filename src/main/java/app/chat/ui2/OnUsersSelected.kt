package app.chat.ui2

import dc.Candidate

/**
 * Carries the selected candidate user as an auth event.
 */
data class OnUsersSelected(val user: Candidate) : AuthEvent()
