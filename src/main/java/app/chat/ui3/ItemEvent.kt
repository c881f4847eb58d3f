package app.chat.ui3

/**
 * Actions the personality profile screen sends to PersonalityProfileViewModel.onAction.
 */
abstract class ItemEvent
