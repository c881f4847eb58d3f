package app.ui.compose4;

/**
 * Base type of the items listed on the settings screens; it adds no members.
 */
public abstract class ComposeHelpers {
}
