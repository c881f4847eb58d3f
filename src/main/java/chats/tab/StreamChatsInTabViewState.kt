/*
 * Immutable snapshot of the chats tab. Updates go through copy in updateState, so unchanged fields
 * carry over from the previous state.
 */
package chats.tab

import app.chat.viewmodel.AvailabilityStatus
import app.ui.chat2.ModelParams
import app.featureflags.ExperimentVariant
import app.challenges.ScreenMarker

data class StreamChatsInTabViewState(
    val showAddGroupIcon: Boolean,
    val friendsTab: AvailabilityStatus?,
    val dorreRelTreatment: ExperimentVariant,
    val newGroupLoading: Boolean,
    val gamificationModel: ModelParams?
) : ScreenMarker
