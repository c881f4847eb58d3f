package app.navigation6

import app.rewards.ui.Card2

/** One section of the gamification screen (level, streak, carousel, badges or sign-up card). */
typealias GamificationSection = Card2
