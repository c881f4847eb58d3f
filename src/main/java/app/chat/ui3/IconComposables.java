/*
 * Holds two composable lambda wrappers, one per ThemedIconLambda instance, each under its own
 * fixed key.
 */
package app.chat.ui3;

public abstract class IconComposables {

    public static final b1.e_2 firstIconLambda = new b1.e_2(ThemedIconLambda.FIRST_INSTANCE, false, -770529395);

    public static final b1.e_2 secondIconLambda = new b1.e_2(ThemedIconLambda.SECOND_INSTANCE, false, -641623672);
}
