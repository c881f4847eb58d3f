/*
 * Holds three shared static instances. searchIconSingleton is set by its field initializer before
 * the static block sets iconSingleton and then closeSingleton.
 */
package app.chat.input;

public abstract class IconComposables {
    public static final b1.e_2 closeSingleton;
    public static final b1.e_2 iconSingleton;
    public static final b1.e_2 searchIconSingleton = new b1.e_2(ToolbarContentLambda.searchIconContent, false, 1301638716);

    static {
        iconSingleton = new b1.e_2(IconComposableLambda.iconWithTitle, false, 2098803361);
        closeSingleton = new b1.e_2(ToolbarContentLambda.closeContent, false, -913492472);
    }
}
