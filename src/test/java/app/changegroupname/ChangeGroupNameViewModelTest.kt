/*
 * Checks that a dismiss after OnCreate leaves ChangeGroupNameEvent as the only queued event, the
 * one that closes the screen. The analytics router has no trackers.
 */
package app.changegroupname

import analytics.AnalyticsRouter
import clients.GetConnectedClientUseCase
import org.junit.Assert.assertEquals
import org.junit.Test
import usecases.ChangeGroupNameUseCase

class ChangeGroupNameViewModelTest {
    @Test
    fun dismissClosesTheScreen() {
        val viewModel = ChangeGroupNameViewModel(AnalyticsRouter(emptyList()), ChangeGroupNameUseCase(GetConnectedClientUseCase()))
        viewModel.handleAction(OnCreate(cid = "messaging:1", name = "Old"))
        viewModel.handleAction(DismissAction)

        assertEquals(listOf(ChangeGroupNameEvent), viewModel.observeState().value)
    }
}
