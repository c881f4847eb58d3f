/*
 * Zero-argument callbacks that either close a dialog or submit typed input, then dispatch the
 * matching action to AccountViewModel.onAction; kind picks the branch.
 */
package account;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogActions implements Function0 {
    public final int kind;
    public final AccountViewModel viewModel;
    /**
     * For kind 1 the value must be a String, because invoke casts it. The other kinds only write
     * Boolean.FALSE into it.
     */
    public final MutableState state;

    public DialogActions(AccountViewModel accountViewModel, MutableState mutableState, int i) {
        this.kind = i;
        this.viewModel = accountViewModel;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    // The dialog flag is set to false before the delete action is dispatched, so
                    // the state is already false when onAction runs.
                    this.state.setValue(Boolean.FALSE);
                    DeleteAccountClickedEvent deleteAccountClickedEvent = DeleteAccountClickedEvent.INSTANCE;
                    this.viewModel.onAction(deleteAccountClickedEvent);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    // Captures the text held at the moment of the click; later edits to the state
                    // do not change this event.
                    ConfirmUsernameClicked confirmUsernameClicked = new ConfirmUsernameClicked((String) this.state.getValue());
                    this.viewModel.onAction(confirmUsernameClicked);
                    return Unit.INSTANCE;
                }
            // Any kind other than 0 or 1 lands here; for example, kind 2 hides the dialog and
            // dispatches the logout event.
            default:
                {
                    this.state.setValue(Boolean.FALSE);
                    LogoutClickedEvent logoutClickedEvent = LogoutClickedEvent.INSTANCE;
                    this.viewModel.onAction(logoutClickedEvent);
                    return Unit.INSTANCE;
                }
        }
    }
}
