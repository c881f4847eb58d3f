package app.compose3;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * Holds a single shared composable instance, created once at class load.
 */
public abstract class DefaultLambdas {
    public static final ComposableLambdaImpl defaultContent;

    static {
        AttachmentPanelUtils attachmentPanelUtils = AttachmentPanelUtils.INSTANCE;
        // The false flag and the number are passed as given to the block.
        defaultContent = new ComposableLambdaImpl(988760923, false, attachmentPanelUtils);
    }
}
