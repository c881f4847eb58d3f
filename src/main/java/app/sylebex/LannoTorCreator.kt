/*
 * Submits the components gathered in a creation flow and turns the repository's answer into view
 * state, analytics and events. A Failure clears the loading flag. It then opens the modal route,
 * pushes per-field messages back into the steps, or sets isError, depending on the error kind. A
 * Success logs a created event, keeps the loading state for at least three seconds and then
 * navigates to the chat with the returned id.
 */
package app.sylebex

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.analytics4.ProfileSheets
import app.lannotor.LannoTorRepositoryImpl
import app.lannotor.analytics.LannoTorCreatedEvent
import app.lannotor.analytics.LannoTorCreationFailedEvent
import app.lannotor.analytics.LannoTorLoadingScreenEvent
import app.errors.ActionNotAllowed
import app.errors.InvalidLannoTor
import app.flow2.answersAsMap
import flow.ui.model.FlowComponentState
import network.errors.Success
import network.errors.Failure
import network.errors.ValidationError

internal class LannoTorCreator(
    private val viewModel: LannoTorViewModel,
    private val selectedComponents: ArrayList<FlowComponentState>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val analytics = viewModel.analytics
        // The view model keeps a reference to this same list, not a copy.
        viewModel.lastCreationSteps = selectedComponents
        // Both result branches clear this flag again, so the final loading step shows until the
        // result has been handled.
        viewModel.updateState { copy(isLoadingFinalStep = true) }
        val componentValues =
            selectedComponents.answersAsMap()
        analytics.trackScreen(
            LannoTorLoadingScreenEvent(
                flowType = viewModel.flowId.value,
                components = componentValues,
            ),
            emptyMap(),
        )

        // Taken before the request is built, so the elapsed time also counts model building as
        // well as the call itself.
        val requestStart = System.currentTimeMillis()
        val createRequest = ProfileSheets.buildModel(
            "",
            selectedComponents
        )
        // The cast assumes the repository is LannoTorRepositoryImpl; any other implementation
        // throws ClassCastException here.
        val result = (viewModel.lannoTorRepository as LannoTorRepositoryImpl).createBestie(createRequest)
        when (result) {
            is Failure -> {
                viewModel.updateState { copy(isLoadingFinalStep = false) }
                // NOT_ALLOWED is matched by equality and InvalidLannoTor by type; every other
                // error takes the generic branch.
                when (result.error) {
                    ActionNotAllowed.NOT_ALLOWED -> {
                        // The handler maps CardScope to opening the creation modal route.
                        viewModel.emitEvent(CardScope)
                    }

                    is InvalidLannoTor -> {
                        val errorFields =
                            (result.error as InvalidLannoTor).list.filterIsInstance<ValidationError>()
                        // Each component with a matching field error gets that message as its errorMessage;
                        // the rest are kept unchanged, and where several errors share a field id
                        // only the first is used.
                        val updatedComponents =
                            selectedComponents.map { component ->
                                val fieldMessage =
                                    errorFields
                                        .find { it.id == component.componentId }
                                        ?.message
                                if (fieldMessage != null) {
                                    component.copy(
                                        errorMessage = fieldMessage,
                                    )
                                } else {
                                    component
                                }
                            }
                                .let { ArrayList(it) }
                        // Example: errors for ids a and b, with components a and c, give a its
                        // message and leave c as it was; the handler then swaps this list into the
                        // step store.
                        viewModel.emitEvent(PushLocalState(updatedComponents))

                        val eventComponentValues =
                            selectedComponents.answersAsMap()
                        // The id list keeps duplicates and ids that match no component, exactly as
                        // found in the error list.
                        val invalidFieldIds = errorFields.map { it.id }
                        analytics.trackFilteredEvent(
                            LannoTorCreationFailedEvent(
                                eventComponentValues,
                                invalidFieldIds
                            )
                        )
                    }

                    else -> {
                        // Only this branch sets isError; the invalid-field branch shows messages
                        // on the steps instead.
                        viewModel.updateState { copy(isError = true) }
                        val failedComponentValues =
                            selectedComponents.answersAsMap()
                        analytics.trackFilteredEvent(
                            LannoTorCreationFailedEvent(
                                failedComponentValues,
                                emptyList()
                            )
                        )
                    }
                }
            }

            is Success -> {
                val successComponentValues =
                    selectedComponents.answersAsMap()
                analytics.trackFilteredEvent(
                    LannoTorCreatedEvent(
                        successComponentValues,
                    )
                )
                val elapsed = System.currentTimeMillis() - requestStart
                // The full three seconds is waited, not the remainder: 1,200 ms elapsed gives
                // about 4,200 ms in total, while 3,000 ms or more skips the wait.
                if (elapsed < 3_000L) {
                    delay(3_000L)
                }
                viewModel.updateState { copy(isLoadingFinalStep = false) }
                // result.data is cast to String and used as the chat id when the handler opens
                // ChatDetailRoute.
                viewModel.emitEvent(
                    NavigateToChatDetail(result.data as String)
                )
            }
        }
    }
}
