/*
 * Exposes a static composition local of StepStore; readers with no provider above them get a new
 * StepStore.
 */
package app.flow2;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class SharedStore {
    public static final ProvidableCompositionLocal<StepStore> store = CompositionLocalKt.staticCompositionLocalOf(StepStore::new);
}
