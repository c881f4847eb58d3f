/*
 * Holds one shared static value, wizardBackground, built once from Theme.INSTANCE.
 */
package app.landing;

public abstract class WizardTheme {
    public static final b1.e_2 wizardBackground = new b1.e_2(Theme.INSTANCE, false, 1299808597);
}
