package stubserver

import java.time.LocalDate
import java.time.ZoneOffset
import java.util.concurrent.ConcurrentHashMap

/**
 * The users' gamification score (GET user/score, UserScoreDto shape) and level-up reward ladder
 * (GET user/rewards/level-up, LevelFeatureDto shape), computed from what each user does through the
 * stand-in: [POINTS_PER_ANSWER] points for each chat message answered (completions), a level per
 * [POINTS_PER_LEVEL] points, the streak counted in consecutive days (UTC) with an answered message up to
 * today (or yesterday, while today has none yet); a reward of the ladder unlocks (unclaimed) once its
 * level is reached.
 */
internal class ScoreKeeper {
    private class Score { var points = 0; val days: MutableSet<LocalDate> = ConcurrentHashMap.newKeySet() }

    private val scores = ConcurrentHashMap<String, Score>()

    /** Counts an answered message of the user. */
    fun answered(userId: String) {
        val score = scores.getOrPut(userId) { Score() }
        synchronized(score) { score.points += POINTS_PER_ANSWER }
        score.days += LocalDate.now(ZoneOffset.UTC)
    }

    private fun level(userId: String) = 1 + (scores[userId]?.points ?: 0) / POINTS_PER_LEVEL

    fun score(userId: String): Map<String, Any?> {
        val score = scores[userId]
        val level = level(userId)
        val today = LocalDate.now(ZoneOffset.UTC)
        val days = score?.days.orEmpty()
        val streak = generateSequence(if (today in days) today else today.minusDays(1)) { it.minusDays(1) }.takeWhile { it in days }.count()
        return mapOf("level" to mapOf("currentLevel" to level, "currentPoints" to (score?.points ?: 0),
            "totalPointsForCurrentLevel" to (level - 1) * POINTS_PER_LEVEL, "totalPointsForNextLevel" to level * POINTS_PER_LEVEL), "streak" to streak)
    }

    fun ladder(userId: String): List<Map<String, Any?>> = LADDER.map { (id, level, title) ->
        mapOf("id" to id, "type" to "level-up", "category" to "level-up", "title" to title, "level" to level,
            "points" to (level - 1) * POINTS_PER_LEVEL, "status" to if (level(userId) >= level) "unclaimed" else "locked")
    }

    companion object {
        const val POINTS_PER_ANSWER = 50
        const val POINTS_PER_LEVEL = 100
        /** The level-2 reward is the one the app's custom-bestie gate reads (IsLannoTorFlowAvailableUseCase). */
        private val LADDER = listOf(Triple("custom-besties-1", 2, "New bestie"), Triple("level-3", 3, "Custom themes"), Triple("level-5", 5, "Bestie points boost"))
    }
}
