package modules;

/**
 * Marker of a feature module (DefaultModule declares nothing beyond it).
 */
public interface FeatureModule {
}
