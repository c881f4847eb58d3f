/*
 * GroupImageViewModel receives create, select-image and EditMode actions in turn. Its state must
 * then hold exactly one DateRange.Close, since nothing was saved.
 */
package groupimage

import analytics.AnalyticsRouter
import clients.GetConnectedClientUseCase
import org.junit.Assert.assertEquals
import org.junit.Test
import usecase.ConfigProvider

class GroupImageViewModelTest {

    @Test
    fun closingWithoutSavingSendsOneCloseEvent() {
        val viewModel = GroupImageViewModel(AnalyticsRouter(emptyList()), ConfigProvider(GetConnectedClientUseCase()))

        viewModel.onAction(OnCreate("messaging:group-1", "https://img.example/group.png"))
        viewModel.onAction(OnSelectImage("https://img.example/new.png"))
        viewModel.onAction(EditMode)

        assertEquals(listOf(DateRange.Close), viewModel.observeState().value)
    }
}
