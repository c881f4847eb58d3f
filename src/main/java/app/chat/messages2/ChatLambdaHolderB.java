package app.chat.messages2;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambda;

/**
 * Singleton composable lambda for message item content, keyed by a fixed group number.
 */
public abstract class ChatLambdaHolderB {
    public static final ComposableLambda lambda;

    static {
        lambda = new ComposableLambdaImpl(1364991645, false, MessageItemContent.ContentInstance);
    }
}
