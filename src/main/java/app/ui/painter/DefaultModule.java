/*
 * Empty implementation of the FeatureModule interface that adds no members of its own.
 */
package app.ui.painter;

public final class DefaultModule implements modules.FeatureModule {
}
