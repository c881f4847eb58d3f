package co.landero.luzia.fenrino.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * DTO que representa uma etapa do fluxo dinâmico
 */
@JsonClass(generateAdapter = true)
data class FlowStepDTO(
    /**
     * Identificador da etapa
     */
    @Json(name = "stepId")
    val stepId: String = "",

    /**
     * Progresso atual do fluxo
     */
    @Json(name = "progress")
    val progress: FlowProgressDTO? = null,

    /**
     * Cabeçalho da etapa
     */
    @Json(name = "header")
    val header: FlowHeaderDTO? = null,

    /**
     * Corpo da etapa com componentes UI
     */
    @Json(name = "body")
    val body: List<FlowComponentDTO> = emptyList(),

    /**
     * Rodapé da etapa com componentes UI
     */
    @Json(name = "footer")
    val footer: List<FlowComponentDTO> = emptyList()
)
