/*
 * Holds one shared composable lambda, built once when the class loads, that wraps the
 * WizardContentLambda singleton under a fixed key with tracking turned off.
 */
package app.navigation;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class ComposableHolder {
    public static final ComposableLambda composable;

    static {
        WizardContentLambda wizardContentLambda = WizardContentLambda.INSTANCE;
        composable = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-757619755, false, wizardContentLambda);
    }
}
