package app.ui.chat;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class ComposeLambdaHolder {

    /**
     * Created once, at class initialization, with a fixed integer key.
     */
    public static final ComposableLambda lambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1052722464, false, AttachmentPanelUtils.INSTANCE);

}
