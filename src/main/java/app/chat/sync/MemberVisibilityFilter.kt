/*
 * Wraps another FlowCollector and, unless includePrivate is set, removes members whose visibility
 * is PRIVATE from each SchoolMates before passing it on downstream.
 */
package app.chat.sync

import kotlinx.coroutines.flow.FlowCollector
import user.profile.ProfileVisibility
import profile.SchoolMates

class MemberVisibilityFilter(
    private val delegate: FlowCollector<SchoolMates>,
    private val includePrivate: Boolean
) : FlowCollector<SchoolMates> {

    override suspend fun emit(value: SchoolMates) {
        val filteredMembers = if (includePrivate) {
            value
        } else {
            SchoolMates(value.school.filter { it.visibility != ProfileVisibility.PRIVATE })
        }
        delegate.emit(filteredMembers)
    }
}
