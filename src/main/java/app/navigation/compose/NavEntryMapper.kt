package app.navigation.compose

import androidx.collection.MutableObjectFloatMap
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.ComposeNavigator

/**
 * Builds the content transform used when a NavHost switches from one entry to another.
 */
class NavEntryMapper(
    private val progressCache: MutableObjectFloatMap<String>,
    private val config: ComposeNavigator,
    private val enterFactory: Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition>,
    private val exitFactory: Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition>,
    private val extraFactory: Function1<AnimatedContentTransitionScope<NavBackStackEntry>, SizeTransform?>,
    private val backStackEntries: State<List<NavBackStackEntry>>,
    private val isPopping: MutableState<Boolean>,
) : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ContentTransform> {
    /**
     * Called once per entry switch; the z-index written for the target is the base that the next
     * switch reads for its own initial entry.
     */
    override fun invoke(entry: AnimatedContentTransitionScope<NavBackStackEntry>): ContentTransform =
        if (entry.initialState in backStackEntries.value) {
            // Entries without a stored z-index start at 0
            val initialZIndex = progressCache.getOrPut(entry.initialState.id) { 0f }
            // A pop puts the new destination below the old one, a forward navigation puts it above
            val zIndex = if (entry.targetState.id != entry.initialState.id) {
                when {
                    // Either the navigator's own pop flag or the gesture-driven popping flag
                    // counts as a pop, so a predictive back gesture also layers the new
                    // destination underneath.
                    config.isPop.value || isPopping.value -> initialZIndex - 1
                    else -> initialZIndex + 1
                }
            } else {
                // Same id means the entry is recomposing in place, so its layer is kept and no
                // step is added.
                initialZIndex
            }
            // Stored under the target id so a chain of forward navigations climbs by one each
            // time, for example 0, 1, 2, and popping back steps down again.
            zIndex.let { progressCache[entry.targetState.id] = it }

            ContentTransform(
                enterFactory(entry),
                exitFactory(entry),
                zIndex,
                extraFactory(entry)
            )
        } else {
            // The initial entry is no longer visible, so nothing is animated
            EnterTransition.None togetherWith ExitTransition.None
        }
}
