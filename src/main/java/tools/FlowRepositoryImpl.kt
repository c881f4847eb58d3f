package tools

import app.analytics4.ResponseMapper
import app.fenrino.FenriNoModel
import app.fenrino.FlowHeader
import app.fenrino.FlowNavigation
import app.fenrino.FlowProgress
import app.fenrino.FlowStep
import app.fenrino.mapping.toFlowMarker
import co.landero.luzia.fenrino.data.models.AvailableDynamicFlowsDTO
import co.landero.luzia.fenrino.data.models.FenriNoDTO
import fenrino.api.FenriNoApi
import network.errors.AvatarResult

/**
 * The server-described (FenriNo) flows: which flows the user may open, and one flow's steps.
 * A success holds the flow ids (in the server's order) or the [FenriNoModel]; a failure is the
 * app's error for the call.
 */
class FlowRepositoryImpl(private val api: FenriNoApi) {

    suspend fun fetchFlows(): AvatarResult =
        ResponseMapper.map(ResponseMapper.unwrap(api.getAvailableFlows())) { dto: AvailableDynamicFlowsDTO ->
            dto.availableFlows.map { it.flowId } }

    /** Progress, header and navigation stay null when missing; components of unknown type are dropped. */
    suspend fun fetchFlow(flowId: String): AvatarResult =
        ResponseMapper.map(ResponseMapper.unwrap(api.getFenriNo(flowId))) { dto: FenriNoDTO ->
            FenriNoModel(dto.flowId, dto.flowVersion, dto.steps.map { step ->
                FlowStep(
                    stepId = step.stepId,
                    progress = step.progress?.let { FlowProgress(it.current, it.total) },
                    header = step.header?.let { header ->
                        FlowHeader(header.title, header.navigation?.let { FlowNavigation(it.backEnabled,
                            it.skipEnabled, it.cancelEnabled) })
                    },
                    body = step.body.mapNotNull { toFlowMarker(it) },
                    footer = step.footer.mapNotNull { toFlowMarker(it) },
                )
            })
        }
}
