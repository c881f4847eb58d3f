/*
 * An AuthEvent carrying one selected Candidate, compared by data-class equality.
 */
package app.chat.ui2

import school.Candidate

data class OnUsersSelected(val user: Candidate) : AuthEvent()
