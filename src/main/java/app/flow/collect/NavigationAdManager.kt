package app.flow.collect

import analytics.AnalyticsRouter
import android.app.Activity
import androidx.navigation.NavBackStackEntry
import app.ads2.InterstitialAdPolicy
import routes.NavigationRouteRecorder
import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs the navigation ad rules and holds what the navigation tracking
 * collector needs.
 *
 * @param activity the host activity
 * @param navigationRouteRecorder source of the recorded navigation routes
 * @param adRules the rules run, in order, for every navigation update
 * @param analytics receives the failures of the rules and of the tracking
 */
class NavigationAdManager(
    val activity: Activity,
    val navigationRouteRecorder: NavigationRouteRecorder,
    val adRules: Set<InterstitialAdPolicy>,
    val analytics: AnalyticsRouter,
) {
    /**
     * Runs every rule of [adRules] for [event].
     *
     * **Order matters**: rules are evaluated in list order, so earlier
     * rules get first chance.
     *
     * If a rule throws, the failure is logged through
     * [analytics] and evaluation continues with the next rule; a
     * cancellation is rethrown and stops the later rules.
     *
     * @param event the routes emitted by the navigation recorder
     */
    suspend fun executeAdRules(event: List<NavBackStackEntry>) {
        // Rules run one at a time. Each is awaited before the next starts, so a slow rule delays
        // every later rule for this update.
        for (rule in adRules) {
            try {
                rule(event)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // The message names the failing rule's class, so failures from different rules can
                // be told apart in the log.
                analytics.logError(
                    "NavigationAdRule ${rule.javaClass.simpleName} execution failed",
                    e,
                )
            }
        }
    }
}
