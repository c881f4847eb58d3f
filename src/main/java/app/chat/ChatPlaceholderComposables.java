/*
 * Exposes one static constant built from MathToolScreenContent.instance, a false flag and a fixed
 * number.
 */
package app.chat;

public abstract class ChatPlaceholderComposables {
    public static final b1.e_2 placeholderLambda = new b1.e_2(MathToolScreenContent.instance, false, -117455551);
}
