/*
 * Holds one static ComposableLambda, built at class load, that wraps
 * MessageItemContent.ContentInstance.
 */
package app.chat.messages2;

import composables.ComposableLambda;

public abstract class ChatLambdaHolderB {
    public static final ComposableLambda lambda;

    static {
        lambda = new ComposableLambda(MessageItemContent.ContentInstance, false, 1364991645);
    }
}
