/*
 * Keeps one shared static instance, built at class load, around IconComposableLambda.plainIcon.
 */
package app.chat.input;

public abstract class PlainIconComposables {
    public static final b1.e_2 plainIconSingleton = new b1.e_2(IconComposableLambda.plainIcon, false, 1193230116);
}
