/*
 * Holds one shared ComposableLambda wrapping AttachmentPanelUtils.INSTANCE with a fixed integer
 * and a false flag.
 */
package app.ui.chat;

import lambdas.ComposableLambda;

public abstract class ComposeLambdaHolder {

    public static final ComposableLambda lambda = new ComposableLambda(AttachmentPanelUtils.INSTANCE, false, 1052722464);

}
