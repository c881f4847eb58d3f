package co.landero.luzia.fenrino.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * DTO que representa o progresso atual do fluxo
 */
@JsonClass(generateAdapter = true)
data class FlowProgressDTO(
    /**
     * Etapa atual
     */
    @Json(name = "currentStep")
    val current: Int = 0,

    /**
     * Total de etapas no fluxo
     */
    @Json(name = "totalSteps")
    val total: Int = 0
)
