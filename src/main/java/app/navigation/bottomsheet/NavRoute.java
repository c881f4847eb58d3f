package app.navigation.bottomsheet;

/**
 * Type of the routes opened through {@link NavigationActions#openRoute}; it has no members.
 */
public interface NavRoute {
}
