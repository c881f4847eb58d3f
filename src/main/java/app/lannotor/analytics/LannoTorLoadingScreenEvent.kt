/*
 * Screen "screen_custom_bestie_generation" whose properties are a copy of components with flowType
 * added as "flow_type".
 */
package app.lannotor.analytics

import analytics.Screen

data class LannoTorLoadingScreenEvent(
    val components: Map<String, Any>,
    val flowType: String
) : Screen(
    value = "screen_custom_bestie_generation",
    properties = components.toMutableMap().apply {
        /**
         * Set after the copy is made, so it overrides any "flow_type" already in components.
         */
        this["flow_type"] = flowType
    }
) {
    override fun toString(): String = "LannoTorLoadingScreen(components=$components, flowType=$flowType)"
}
