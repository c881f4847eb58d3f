/*
 * Holds eight composable lambdas that are built once, when the class is first initialized, and
 * shared through static fields. The first wraps the UserSessionComposable singleton. The other
 * seven wrap SettingsPlaceholderContent.variant0 through variant6 in order, so settingB takes
 * variant0 and settingH takes variant6.
 */
package app.chat.ui;

import composable.ComposableLambda;

/**
 * Abstract and has only static members, so callers read the fields directly instead of creating an
 * instance.
 */
public abstract class SettingKeys {
    public static final ComposableLambda settingA;
    public static final ComposableLambda settingB;
    public static final ComposableLambda settingC;
    public static final ComposableLambda settingD;
    public static final ComposableLambda settingE;
    public static final ComposableLambda settingF;
    public static final ComposableLambda settingG;
    public static final ComposableLambda settingH;

    static {
        UserSessionComposable userSession = UserSessionComposable.instance;
        // Each wrapper receives false and its own fixed integer; all eight integers differ, so
        // moving one to another line changes which content it is paired with.
        settingA = new ComposableLambda(userSession, false, -983629473);
        SettingsPlaceholderContent content0 = SettingsPlaceholderContent.variant0;
        settingB = new ComposableLambda(content0, false, 126349943);
        SettingsPlaceholderContent content1 = SettingsPlaceholderContent.variant1;
        settingC = new ComposableLambda(content1, false, 510985820);
        SettingsPlaceholderContent content2 = SettingsPlaceholderContent.variant2;
        settingD = new ComposableLambda(content2, false, -1667161426);
        SettingsPlaceholderContent content3 = SettingsPlaceholderContent.variant3;
        settingE = new ComposableLambda(content3, false, -1399271085);
        SettingsPlaceholderContent content4 = SettingsPlaceholderContent.variant4;
        settingF = new ComposableLambda(content4, false, 1180097620);
        SettingsPlaceholderContent content5 = SettingsPlaceholderContent.variant5;
        settingG = new ComposableLambda(content5, false, -535500971);
        SettingsPlaceholderContent content6 = SettingsPlaceholderContent.variant6;
        settingH = new ComposableLambda(content6, false, 1424000146);
    }
}
