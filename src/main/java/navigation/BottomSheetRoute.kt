package navigation

import app.navigation.bottomsheet.NavRoute

/**
 * Type of the routes that may be shown as a destination of the navigation host, including those
 * shown in a bottom sheet; it adds no members.
 */
interface BottomSheetRoute : NavRoute
