package app.chat;

/**
 * Holds composable lambdas; the fixed integer keys identify each group and must stay unique.
 */
public abstract class ChatComposables {
    // Composable lambdas registered under fixed group keys
    public static final b1.e_2 firstLambda = new b1.e_2(TextButtonLabel.INSTANCE, false, -360271512);
    public static final b1.e_2 secondLambda = new b1.e_2(IconButtonContent.INSTANCE, false, 594049338);
}
