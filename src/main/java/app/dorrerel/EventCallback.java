/*
 * Zero-argument callback that forwards fixed actions to a StreakDorreRelViewModel, with kind, set
 * at construction, choosing which ones. Kind 0 sends OnScreenCloseEvent and 1 sends
 * PlaybackMonitor. Kind 2 sends DocumentType, and any other value falls back to PlaybackMonitor.
 */
package app.dorrerel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EventCallback implements Function0 {
    public final int kind;
    public final StreakDorreRelViewModel target;

    public EventCallback(StreakDorreRelViewModel streakDorreRelViewModel, int n) {
        this.kind = n;
        this.target = streakDorreRelViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                OnScreenCloseEvent event = OnScreenCloseEvent.INSTANCE;
                this.target.onAction(event);
                return Unit.INSTANCE;
            }
            case 1: {
                PlaybackMonitor event = PlaybackMonitor.INSTANCE;
                this.target.onAction(event);
                return Unit.INSTANCE;
            }
            case 2: {
                DocumentType event = DocumentType.INSTANCE;
                StreakDorreRelViewModel streakDorreRelViewModel = this.target;
                streakDorreRelViewModel.onAction(event);
                // Kind 2 sends two actions in order, with ContentLayout always after DocumentType.
                streakDorreRelViewModel.onAction(ContentLayout.INSTANCE);
                return Unit.INSTANCE;
            }
            default: {
                PlaybackMonitor event = PlaybackMonitor.INSTANCE;
                this.target.onAction(event);
                return Unit.INSTANCE;
            }
        }
    }
}
