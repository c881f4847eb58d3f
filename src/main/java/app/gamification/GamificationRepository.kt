package app.gamification

/**
 * The gamification repository is one class, gamification.GamificationRepository; Kotlin callers
 * importing it from this package get the same class.
 */
typealias GamificationRepository = gamification.GamificationRepository
