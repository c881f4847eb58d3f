/*
 * Creates one shared ComposableBlock wrapping AttachmentPanelUtils.INSTANCE, built once in the
 * static initializer and exposed as defaultContent.
 */
package app.compose3;

import composable.ComposableBlock;

public abstract class DefaultLambdas {
    public static final ComposableBlock defaultContent;

    static {
        AttachmentPanelUtils attachmentPanelUtils = AttachmentPanelUtils.INSTANCE;
        defaultContent = new ComposableBlock(attachmentPanelUtils, false, 988760923);
    }
}
