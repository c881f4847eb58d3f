package navigation;

/**
 * Base type of the destinations of the sign-in navigation (login, guest and profile fill, privacy
 * policy, terms of use, notification permission); it adds no members.
 */
public abstract class NavigationDestination {
}
