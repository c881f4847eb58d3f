package app.work.model

/**
 * How a profile's avatar is shown: an AI avatar, initials or a profile image (see app.avatar3).
 */
abstract class ItemAction
