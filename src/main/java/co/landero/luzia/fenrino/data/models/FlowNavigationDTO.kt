package co.landero.luzia.fenrino.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * DTO para a navegação do fluxo
 * Define quais botões de navegação estão habilitados
 */
@JsonClass(generateAdapter = true)
data class FlowNavigationDTO(
    /**
     * Indica se o botão de voltar está habilitado
     * Padrão: false
     */
    @Json(name = "backEnabled")
    val backEnabled: Boolean = false,

    /**
     * Indica se o botão de pular está habilitado
     * Padrão: false
     */
    @Json(name = "skipEnabled")
    val skipEnabled: Boolean = false,

    /**
     * Indica se o botão de cancelar está habilitado
     * Padrão: false
     */
    @Json(name = "cancelEnabled")
    val cancelEnabled: Boolean = false
)
