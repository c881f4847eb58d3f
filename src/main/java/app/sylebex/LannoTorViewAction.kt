package app.sylebex

/**
 * Actions sent to LannoTorViewModel.onAction by the custom-bestie creation screens.
 */
sealed class LannoTorViewAction
