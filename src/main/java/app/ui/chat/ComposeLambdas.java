/*
 * Holds two shared ComposableLambda instances, each wrapping one ProgressSnapshot content field
 * with its own fixed integer and a false flag.
 */
package app.ui.chat;

import lambdas.ComposableLambda;

public abstract class ComposeLambdas {

    public static final ComposableLambda dialogLambda = new ComposableLambda(ProgressSnapshot.dialogContent, false, 838690989);

    public static final ComposableLambda overlayLambda = new ComposableLambda(ProgressSnapshot.overlayContent, false, 1306254832);

}
