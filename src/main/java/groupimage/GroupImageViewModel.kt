/*
 * View model that keeps a ChangeGroupImageViewState and emits DateRange events to the screen.
 * OnSelectImage and OnCreate update the image URL, and OnCreate also sets the cid. DefaultStorage
 * logs analytics, marks the state as loading, runs ChannelImageUpdateAction with the stored cid
 * and URL on the use case's dispatcher, then emits Close. EditMode emits Close at once;
 * observeState and handleEvent forward to the event holder.
 */
package groupimage

import analytics.AnalyticsRouter
import app.challenges.DataStoreStateHolder
import app.challenges.ScreenStateHost
import app.chat.actions2.GroupImageUpdateConfirmAction
import app.chat.sync.ChannelImageUpdateAction
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import usecase.ConfigProvider
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

public class GroupImageViewModel(
    private val analytics: AnalyticsRouter,
    private val changeGroupImageUseCase: ConfigProvider
) : ViewModel(), ScreenStateHost<DateRange> {

  private val eventFlow = DataStoreStateHolder<DateRange>()
  /**
   * Starts not loading with an empty cid and URL, so a DefaultStorage action sent before OnCreate
   * passes empty strings to the update.
   */
  private val stateFlow =
      DataStoreStateHolder(
          ChangeGroupImageViewState(false, "", ""))

  override fun observeState(): kotlinx.coroutines.flow.StateFlow<List<DateRange>> {
    return eventFlow.observeState()
  }

  override suspend fun handleEvent(event: DateRange, function: suspend (DateRange) -> Unit) {
    eventFlow.handleEvent(event, function)
  }

  @Suppress("LongMethod")
  public fun onAction(action: MessageListDefaults) {
    when (action) {
      is OnSelectImage ->
          stateFlow.updateStateWith { copy(groupImageUrl = action.imageUrl) }
      is OnCreate ->
          stateFlow.updateStateWith {
            copy(cid = action.cid, groupImageUrl = action.imageUrl)
          }
      DefaultStorage -> {
        viewModelScope.launch {
          analytics.trackCustomAction(GroupImageUpdateConfirmAction.groupImageUpdateConfirm)
          stateFlow.updateStateWith { copy(isLoading = true) }
          // These are read inside the coroutine after the loading update, so they hold the values
          // current when the coroutine runs, not when the action arrived.
          val cid = (stateFlow.stateFlow.value as ChangeGroupImageViewState).cid
          val imageLink = (stateFlow.stateFlow.value as ChangeGroupImageViewState).groupImageUrl
          withContext(changeGroupImageUseCase.dispatcher) {
              ChannelImageUpdateAction(changeGroupImageUseCase, imageLink, cid)()
          }
          eventFlow.sendEvent(DateRange.Close)
        }
      }
      EditMode -> {
        val res = DateRange.Close
        eventFlow.sendEvent(res)
      }
    }
  }
}
