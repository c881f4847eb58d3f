package app.home2

/**
 * Opens the dynamic tool with the given id through
 * [HomeScreenNavigation.onNavigateToDynamicTools], reporting "home" as the source.
 */
class NavigationClickHandler(
    private val navigation: HomeScreenNavigation
) : (String) -> Unit {
    /**
     * The route is the tool id; the source is always the literal "home".
     */
    override fun invoke(route: String) {
        navigation.onNavigateToDynamicTools(
            route,
            "home"
        )
    }
}
