/*
 * Acts as one function object whose job depends on variant. With 0 it attaches an
 * OncePerProcessObserver to the LifecycleOwner in first, keyed by second and calling the State in
 * third, and returns an ObserverDisposable. Otherwise pair must be the previous
 * StreakDorreRelViewState, first a DataHolder holding StreakData, second the view model and third
 * a nullable StreakReward list, and it returns a new view state.
 */
package app.challenges

import android.content.Context
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleOwner
import app.R
import analytics.AnalyticsParam
import app.dorrerel.RewardInfoScreen
import app.dorrerel.ShowReward
import app.dorrerel.StreakDorreRelViewModel
import app.dorrerel.StreakDorreRelViewState
import app.data.DataHolder
import app.lifecycle.ObserverDisposable
import app.streak.data.Days
import app.streak.data.Inventory
import app.streak.data.StreakData
import app.streak.data.StreakReward
import app.streak.ui.RewardUiModel
import app.util.Holder

// Variant 0 registers a once-per-process observer inside a DisposableEffect;
// any other variant maps the streak data into the bestie points view state.
@Suppress("UNCHECKED_CAST")
internal class ChallengesStateMapper(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val variant: Int,
) : Function1<Any?, Any?> {

    override fun invoke(
        pair: Any?
    ): Any? {
        return when (variant) {
            0 -> {
                val lifecycleOwner = first as LifecycleOwner
                // Null when the owner is not a Holder; the observer then has no saved state for
                // its flag and calls back on every onCreate.
                val holder = lifecycleOwner as? Holder
                val key = second as String
                val provider = third as State<Function0<Unit>>
                val observer = OncePerProcessObserver(key, holder, provider)
                lifecycleOwner.lifecycle.addObserver(observer)
                ObserverDisposable(4, lifecycleOwner, observer)
            }

            else -> {
                val state = pair as StreakDorreRelViewState
                val holder = first as DataHolder
                val viewModel = second as StreakDorreRelViewModel
                // Only DAY_STREAK rewards are kept, each turned into a reached (true) UI model
                // with its icon from iconFor.
                val presence = (holder.value as StreakData).rewards.filter {
                    it.type == Inventory.DAY_STREAK
                }.map {
                    val key = it.key
                    val label = it.pointsLabel
                    val daysLabel = it.daysLabel
                    val points = viewModel.getUserProfileUseCase.iconFor(it.day, true)

                    // Positional order is name, days, points, profile, isStreak, as in the named
                    // call below, so daysLabel fills days and the icon fills profile.
                    RewardUiModel(key, daysLabel, label, points, true)
                }

                val account = holder.value
                // Tracking and ShowReward fire only when the new list is non-empty and not equal
                // to the one already in state, so re-mapping unchanged data shows nothing again;
                // only the first reward is shown.
                if (state.newRewards != presence && presence.isNotEmpty()) {
                    val firstResource = presence.first()

                    viewModel.analytics.trackScreen(
                        RewardInfoScreen.REWARD_INFO, mapOf(
                            AnalyticsParam.Streak to (account as StreakData).streak
                        )
                    )

                    viewModel.onAction(
                        ShowReward(firstResource)
                    )
                }

                val streakData = account as StreakData
                viewModel.analytics.setUserProperties(
                    mapOf(
                        AnalyticsParam.UserStreak to streakData.streak,
                        AnalyticsParam.UserDorreRel to streakData.dorreRel
                    )
                )
                val streak = streakData.streak
                val dorreRel = streakData.dorreRel
                val challenges = viewModel.buildChallenges(streakData.streak)
                val context: Context = viewModel.getUserProfileUseCase.context

                val rewards = listOf(
                    Days.DAY_3,
                    Days.DAY_7,
                    Days.DAY_14,
                    Days.DAY_30
                ).map { day ->
                    val dayId = day.key
                    // A null list counts as nothing reached, so every day entry gets the
                    // not-reached text and icon.
                    val streaksList = third as List<StreakReward>?
                    val isReached = streaksList?.any {
                        it.key == dayId
                    } == true
                    // Chosen by ordinal, not by constant: ordinal 1 gives 3, 2 gives 7, 3 gives
                    // 14, 4 gives 30, and any other ordinal gives 0, which leaves the days text
                    // empty.
                    val days = when (day.ordinal) {
                        1 -> 3
                        2 -> 7
                        3 -> 14
                        4 -> 30

                        else -> 0
                    }

                    val str1 =
                        if (days != 0) context.getString(R.string.days_required, days.toString()) else ""

                    val totalDays = when (day.ordinal) {
                        1 -> 3
                        2 -> 7
                        3 -> 14
                        4 -> 30

                        else -> 0
                    }

                    val str2 = if (isReached) {
                        // Reached entries show points tied to the day count, e.g. totalDays 14
                        // gives 45; an unmatched count gives an empty value.
                        val pointsTotal: Any = when (totalDays) {
                            3 -> 15
                            7 -> 30
                            14 -> 45
                            30 -> 60
                            else -> ""
                        }

                        context.getString(R.string.added_podium_points, pointsTotal.toString())
                    } else {
                        // Unreached entries format the day count, not the points, into the
                        // next-streak text, e.g. 7 for ordinal 2.
                        context.getString(R.string.next_streak_points, totalDays.toString())
                    }
                    val points = viewModel.getUserProfileUseCase.iconFor(day, isReached)

                    RewardUiModel(
                        name = dayId,
                        days = str1,
                        points = str2,
                        profile = points,
                        isStreak = isReached
                    )
                }.toMutableList().apply {
                    // A fixed coming-soon entry is always appended last and never marked reached,
                    // so the list has five entries.
                    add(
                        RewardUiModel(
                            name = "coming soon",
                            days = context.getString(R.string.coming_soon),
                            points = context.getString(R.string.coming_soon_desc),
                            profile = R.drawable.ic_coming_soon,
                            isStreak = false
                        )
                    )
                }

                StreakDorreRelViewState(true, streak, dorreRel, challenges, presence, rewards)
            }
        }
    }
}
