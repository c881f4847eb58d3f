/*
 * Static composition local whose default, used when no value is provided, is a newly created
 * NoOpSheetNavigation.
 */
package app.navigation.bottomsheet;


public abstract class DefaultStore {
    public static final androidx.compose.runtime.ProvidableCompositionLocal DEFAULT_STORE;

    static {
        DEFAULT_STORE = androidx.compose.runtime.CompositionLocalKt.staticCompositionLocalOf(NoOpSheetNavigation::new);
    }
}
