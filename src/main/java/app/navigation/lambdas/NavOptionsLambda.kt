/*
 * Supplies the options block used when a route is navigated to.
 */
package app.navigation.lambdas

import androidx.navigation.NavOptionsBuilder

/**
 * The navigation options a route is opened with, by kind. Kind 19 (UserSessionNavigation's theme
 * route, the only one opened with options) opens it single-top, so a second tap does not stack a
 * second theme screen.
 */
class NavOptionsLambda(private val kind: Int) : (NavOptionsBuilder) -> Unit {
    /**
     * Every builder this is applied to gets launchSingleTop, so the route is not stacked again on
     * top of itself.
     */
    override fun invoke(builder: NavOptionsBuilder) {
        builder.launchSingleTop = true
    }
}
