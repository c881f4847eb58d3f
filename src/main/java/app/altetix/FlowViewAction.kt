package app.altetix

/**
 * Actions sent to LannoTorEditViewModel.onEvent.
 */
sealed class FlowViewAction
