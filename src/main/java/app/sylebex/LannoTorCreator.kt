package app.sylebex

import Es.CoroutineScope
import Es.delay
import app.analytics4.ProfileSheets
import app.lannotor.LannoTorRepositoryImpl
import app.lannotor.analytics.LannoTorCreatedEvent
import app.lannotor.analytics.LannoTorCreationFailedEvent
import app.lannotor.analytics.LannoTorLoadingScreenEvent
import app.errors.ActionNotAllowed
import app.errors.InvalidLannoTor
import eg.RenderHelper
import flow.ui.model.FlowComponentState
import network.errors.AvatarFailure
import network.errors.Failure

/**
 * Runs one creation request for the selected step states and reports the outcome through state
 * updates, events and analytics.
 */
internal class LannoTorCreator(
    private val viewModel: LannoTorViewModel,
    private val selectedComponents: ArrayList<FlowComponentState>,
) {
    suspend fun CoroutineScope.createLannoTor() {
        val analytics = viewModel.analytics
        // Stores the submitted screens on the view model before the request starts.
        viewModel.creationFlowScreens = selectedComponents
        viewModel.updateState(StateTransform(caseId = 2))
        val componentValues =
            RenderHelper.toPayload(selectedComponents)
        analytics.trackLoadingScreen(
            LannoTorLoadingScreenEvent(
                viewModel.flowId.value,
                componentValues,
            )
        )

        // Timestamp taken before the request so the loading screen's total time can be measured.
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
                // The final-step loading flag is cleared before branching, so every failure path
                // leaves the loading state.
                viewModel.updateState(StateTransform(caseId = 3))
                when (result.error) {
                    ActionNotAllowed.NOT_ALLOWED -> {
                        viewModel.emitEvent(CardScope)
                    }

                    is InvalidLannoTor -> {
                        val errorFields =
                            (result.error as InvalidLannoTor).list
                        // Each component with a matching field error gets that message in valueId;
                        // the rest are kept unchanged, and where several errors share a field id
                        // only the first is used.
                        val updatedComponents =
                            selectedComponents.map { component ->
                                val fieldMessage =
                                    errorFields
                                        .find { it.fieldId == component.componentId }
                                        ?.message
                                if (fieldMessage != null) {
                                    component.copy(
                                        valueId = fieldMessage,
                                    )
                                } else {
                                    component
                                }
                            }
                                .let { ArrayList(it) }
                        viewModel.emitEvent(PushLocalState(updatedComponents))

                        val eventComponentValues =
                            RenderHelper.toPayload(
                                selectedComponents,
                            )
                        // Analytics get the invalid field ids, while the payload is built from the
                        // components as submitted, not the updated ones.
                        val invalidFieldIds = errorFields.map { it.fieldId }
                        analytics.trackCreationOutcome(
                            LannoTorCreationFailedEvent(
                                eventComponentValues,
                                invalidFieldIds
                            )
                        )
                    }

                    else -> {
                        viewModel.updateState(FailureTransform(result, 0))
                        val failedComponentValues =
                            RenderHelper.toPayload(
                                selectedComponents,
                            )
                        analytics.trackCreationOutcome(
                            LannoTorCreationFailedEvent(
                                failedComponentValues,
                                emptyList()
                            )
                        )
                    }
                }
            }

            is AvatarFailure -> {
                // Despite its type name, this branch is the success path: it tracks creation and
                // opens the new chat.
                val successComponentValues =
                    RenderHelper.toPayload(
                        selectedComponents,
                    )
                analytics.trackCreationOutcome(
                    LannoTorCreatedEvent(
                        successComponentValues,
                    )
                )
                val elapsed = System.currentTimeMillis() - requestStart
                // When the request finished in under 3 s a full 3 s delay follows, so a 1 s
                // request shows about 4 s of loading in total, not 3.
                if (elapsed < 3_000L) {
                    delay(3_000L)
                }
                viewModel.updateState(StateTransform(caseId = 4))
                // result.data is cast to String and used as the chat id; a non-String value
                // throws.
                viewModel.emitEvent(
                    NavigateToChatDetail(result.data as String)
                )
            }
        }
    }
}
