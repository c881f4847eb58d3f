/*
 * Click action that forwards one captured url to the feedback view model, chosen by kind:
 * regenerate, like, dislike or dismiss. The three feedback kinds go through onAction wrapped in
 * OnFeedbackReceived, while regenerate calls the view model directly.
 */
package app.imagine2;

import app.feedback.OnDismiss;
import app.feedback.OnDisliked;
import app.feedback.OnLiked;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewModelActionLambda implements Function0 {
    public final int kind;
    /**
     * Passed unchanged to each action; this class never reads or checks it.
     */
    public final String url;
    public final ImagineFeedbackViewModel viewModel;

    public ViewModelActionLambda(ImagineFeedbackViewModel imagineFeedbackViewModel, String str, int i) {
        this.kind = i;
        this.viewModel = imagineFeedbackViewModel;
        this.url = str;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.viewModel.regenerate(this.url);
                return Unit.INSTANCE;
            case 1:
                OnFeedbackReceived onLiked = new OnFeedbackReceived(new OnLiked(this.url));
                this.viewModel.onAction(onLiked);
                return Unit.INSTANCE;
            case 2:
                OnFeedbackReceived onDisliked = new OnFeedbackReceived(new OnDisliked(this.url));
                this.viewModel.onAction(onDisliked);
                return Unit.INSTANCE;
            // Any kind other than 0, 1 or 2 sends a dismiss.
            default:
                OnFeedbackReceived onDismiss = new OnFeedbackReceived(new OnDismiss(this.url));
                this.viewModel.onAction(onDismiss);
                return Unit.INSTANCE;
        }
    }
}
