/*
 * Holds one shared ComposableLambda that wraps SettingsScreen.INSTANCE, created once when the
 * class loads, with tracking off.
 */
package app.pinned;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambda;

public abstract class SettingsStyles {
    public static final ComposableLambda settingsScreenLambda = new ComposableLambdaImpl(1345681219, false, SettingsScreen.INSTANCE);
}
