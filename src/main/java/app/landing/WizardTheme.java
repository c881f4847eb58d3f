package app.landing;

/**
 * Holds the shared wizard background lambda.
 */
public abstract class WizardTheme {
    public static final androidx.compose.runtime.internal.ComposableLambda wizardBackground = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1299808597, false, Theme.INSTANCE);
}
