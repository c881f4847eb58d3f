/*
 * Holds three shared b1.e_2 instances, each wrapping a preview callback together with its own
 * fixed integer argument.
 */
package app.home2;

public abstract class ButtonStyles {
    public static final b1.e_2 ToolbarSmallIcon = new b1.e_2(ToolbarIconPreview.SMALL, false, -1657821094);
    public static final b1.e_2 LazyItemLambda = new b1.e_2(LazyItemContent.INSTANCE, false, -2135902167);
    public static final b1.e_2 LogoLambda = new b1.e_2(LogoPreview.INSTANCE, false, -244163024);
}
