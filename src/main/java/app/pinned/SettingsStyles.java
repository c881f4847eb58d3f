package app.pinned;

import b1.e_2;

public abstract class SettingsStyles {
    /**
     * The number is the stable key the wrapper uses to identify this lambda.
     */
    public static final e_2 settingsScreenLambda = new e_2(SettingsScreen.INSTANCE, false, 1345681219);
}
