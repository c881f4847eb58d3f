/*
 * Holds the edit screen's loading, error and summary state, replaced through copy.
 */
package app.altetix

import app.challenges.ScreenMarker
import app.flow2.Summary

data class LannoTorEditViewState(
    val isLoading: Boolean,
    val isError: Boolean,
    val errorMessage: String,
    val screenConfigData: Summary?,
) : ScreenMarker
