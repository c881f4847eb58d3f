/*
 * Step callback for moving through search results: kind 0 moves forward and any other kind moves
 * backward. When results exist, it moves the position within 1 to the result count, wrapping at
 * either end, and closes the onReachEnd navigator while loopEnabled is true. In every case it then
 * reports the position and result count to onNavigate as an OnSearchNavigateForward or
 * OnSearchNavigateBackward event.
 */
package app.chat4;

import java.util.List;

import app.navigation.screen.ComposeWindowInsets;
import app.navigation.screen.ScreenNavigator;
import compose.DataSource;
import compose.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.display.CloseableUtils;

public final class SearchStepAction implements Function0 {
    public final int kind;
    public final ChatDetailViewState owner;
    public final ComposeWindowInsets onReachEnd;
    public final MutableState loopEnabled;
    public final Function1 onNavigate;
    public final DataSource positionState;

    public SearchStepAction(ChatDetailViewState chatDetailViewState, Function1 onNavigate, ComposeWindowInsets composeWindowInsets, DataSource dataSource, MutableState mutableState, int i) {
        this.kind = i;
        this.owner = chatDetailViewState;
        this.onNavigate = onNavigate;
        this.onReachEnd = composeWindowInsets;
        this.positionState = dataSource;
        this.loopEnabled = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        List forwardSizeResults;
        List backwardSizeResults;
        switch (this.kind) {
            case 0:
                ChatDetailViewState forwardState = this.owner;
                List forwardResults = forwardState.searchState.results;
                DataSource forwardPosition = this.positionState;
                // With null results the position is not touched, but an event is still sent with a
                // result count of 0.
                if (forwardResults != null) {
                    // wrap around to the first result after the last one
                    if (forwardPosition.getIntValue() + 1 <= forwardResults.size()) {
                        // Example with 3 results: position 2 becomes 3, and from 3 the check 4 <=
                        // 3 fails, so the else branch sets 1.
                        CloseableUtils.setValue(forwardPosition, forwardPosition.getIntValue() + 1);
                    } else {
                        CloseableUtils.setValue(forwardPosition, 1);
                    }
                    // The navigator is closed on every step while loopEnabled is true, not only
                    // when the position wraps; a null onReachEnd is skipped.
                    if (((Boolean) this.loopEnabled.getValue()).booleanValue()) {
                        ComposeWindowInsets forwardInsets = this.onReachEnd;
                        if (forwardInsets != null) {
                            ((ScreenNavigator) forwardInsets).close();
                        }
                    }
                }
                // The position is read again after the update, and results is read again for the
                // size, so the event carries the values after the step.
                OnSearchNavigateForward onSearchNavigateForward = new OnSearchNavigateForward(forwardPosition.getIntValue(), (forwardSizeResults = forwardState.searchState.results) != null ? forwardSizeResults.size() : 0);
                this.onNavigate.invoke(onSearchNavigateForward);
                return Unit.INSTANCE;
            // Kind 1, and every other value besides 0, steps backward.
            default:
                ChatDetailViewState backwardState = this.owner;
                List backwardResults = backwardState.searchState.results;
                DataSource backwardPosition = this.positionState;
                if (backwardResults != null) {
                    // wrap around to the last result before the first one
                    if (backwardPosition.getIntValue() - 1 > 0) {
                        // Example with 3 results: position 2 becomes 1, and from 1 the check 0 > 0
                        // fails, so the position jumps to 3.
                        CloseableUtils.setValue(backwardPosition, backwardPosition.getIntValue() - 1);
                    } else {
                        // On an empty list this sets the position to 0.
                        CloseableUtils.setValue(backwardPosition, backwardResults.size());
                    }
                    if (((Boolean) this.loopEnabled.getValue()).booleanValue()) {
                        ComposeWindowInsets backwardInsets = this.onReachEnd;
                        if (backwardInsets != null) {
                            ((ScreenNavigator) backwardInsets).close();
                        }
                    }
                }
                OnSearchNavigateBackward onSearchNavigateBackward = new OnSearchNavigateBackward(backwardPosition.getIntValue(), (backwardSizeResults = backwardState.searchState.results) != null ? backwardSizeResults.size() : 0);
                this.onNavigate.invoke(onSearchNavigateBackward);
                return Unit.INSTANCE;
        }
    }
}
