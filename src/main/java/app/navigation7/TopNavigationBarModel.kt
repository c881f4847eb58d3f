package app.navigation7

import Q0.Y3_2
import wo.ScrollBehavior

/**
 * Only colors is required; with the defaults there is no title, no navigation action and no
 * actions.
 */
data class TopNavigationBarModel(
    val title: String? = null,
    val colors: Y3_2,
    val scrollBehavior: ScrollBehavior? = null,
    val navigationAction: NavigationAction? = null,
    val actions: List<Any> = emptyList(),
)
