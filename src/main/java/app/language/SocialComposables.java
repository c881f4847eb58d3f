/*
 * Exposes eight static ComposableLambda wrappers, one per ProfileComposables section, created once
 * when the class initializes. Each wraps its section with false and its own numeric key, and no
 * two keys are equal. Because the fields are read from ProfileComposables during initialization,
 * those sections must already be set at that point.
 */
package app.language;

import runtime.ComposableLambda;

public abstract class SocialComposables {
    public static final ComposableLambda composable0 = new ComposableLambda(ProfileComposables.Section0, false, 1391850192);
    public static final ComposableLambda composable1 = new ComposableLambda(ProfileComposables.Section1, false, 1352879562);
    public static final ComposableLambda composable2 = new ComposableLambda(ProfileComposables.Section2, false, 2025499308);
    public static final ComposableLambda composable3 = new ComposableLambda(ProfileComposables.Section3, false, -1137107947);
    public static final ComposableLambda composable4 = new ComposableLambda(ProfileComposables.Section4, false, -345120175);
    public static final ComposableLambda composable5 = new ComposableLambda(ProfileComposables.Section5, false, 1855958950);
    public static final ComposableLambda composable6 = new ComposableLambda(ProfileComposables.Section6, false, -306121920);
    public static final ComposableLambda composable7 = new ComposableLambda(ProfileComposables.Section7, false, -113190719);
}
