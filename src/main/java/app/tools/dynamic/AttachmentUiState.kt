package app.tools.dynamic

import app.challenges.ScreenMarker
import app.tools.model.DynamicToolModel

/**
 * Whole screen state in one value; toolModel and currentOptionsSelected may be null.
 */
data class DynamicToolsViewState(
    val toolModel: DynamicToolModel?,
    val currentOptionsSelected : List<OptionSelectedModel>?,
    val isLoading: Boolean,
    val hasInputLoaded: Boolean,
    val inputText: String,
    val inputFileName: String,
    val actionEnabled: Boolean,
    val isError :Boolean,
    val errorMessage :String
): ScreenMarker
