/*
 * Immutable model for a nav bar. It holds a title, an optional end icon with a loading flag and a
 * click handler, and callbacks for dorreRel clicks and for navigating to signup.
 */
package app.streak.ui

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Immutable

@Immutable
data class
StreakDorreRelNavBarUiModel(
    val title: String,
    val endIconLoading: Boolean,
    @DrawableRes
    val endIcon: Int?,
    val endIconClicked:(() -> Unit)?,
    val dorreRelClicked: () -> Unit,
    val onNavigateToSignup: () -> Unit,
    val source: MessageListDefaults,
) {
    // The short constructor leaves out the end icon: there is no icon and no click handler, and it
    // is not loading.
    constructor(
        title: String,
        dorreRelClicked: () -> Unit,
        onNavigateToSignup: () -> Unit,
        source: MessageListDefaults,
    ) : this(
        title = title,
        endIconLoading = false,
        endIcon = null,
        endIconClicked = null,
        dorreRelClicked = dorreRelClicked,
        onNavigateToSignup = onNavigateToSignup,
        source = source,
    )
}
