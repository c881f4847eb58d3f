/*
 * No-argument callback that tells the tools UI state's action callback to close a popup for one
 * tool, then sets a MutableState to null. Kind 0 sends CloseUpdatePopup, and any other kind sends
 * CloseUpcomingPopup.
 */
package app.session.ui;

import app.personality.ToolEntity;
import compose.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClearAction implements Function0 {
    public final int kind;
    public final ToolsUiState owner;
    public final ToolEntity item;
    public final MutableState state;

    public ClearAction(ToolsUiState toolsUiState, ToolEntity toolEntity, MutableState mutableState, int n) {
        this.kind = n;
        this.owner = toolsUiState;
        this.item = toolEntity;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                this.owner.onAction.invoke(new CloseUpdatePopup(this.item));
                // The state is reset only after the event is dispatched, so if onAction throws,
                // the state keeps its value.
                this.state.setValue(null);
                return Unit.INSTANCE;
            }
            default: {
                this.owner.onAction.invoke(new CloseUpcomingPopup(this.item));
                this.state.setValue(null);
                return Unit.INSTANCE;
            }
        }
    }
}
