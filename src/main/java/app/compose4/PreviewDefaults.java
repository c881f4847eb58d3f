/*
 * Holds one shared composable lambda wrapping ThemedContent.INSTANCE, built at class load.
 */
package app.compose4;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class PreviewDefaults  {

	public static final ComposableLambdaImpl CONTENT = new ComposableLambdaImpl(-1607367704, false, ThemedContent.INSTANCE);
}
