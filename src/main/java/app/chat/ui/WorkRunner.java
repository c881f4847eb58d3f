/*
 * Composable callback that renders settings content for a SettingViewState, passing the view state
 * and the block callback along with the composer. Kind 0 draws SettingsBody, and any other kind
 * draws SettingsPanel.
 */
package app.chat.ui;

import androidx.work.ScreenContent;
import compose.Composer;
import compose.ComposerUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class WorkRunner implements Function2 {
    public final Function1 block;
    public final int kind;
    public final SettingViewState viewModel;

    public WorkRunner(SettingViewState settingViewState, Function1 function1, int flags, int kind) {
        this.kind = kind;
        this.viewModel = settingViewState;
        this.block = function1;
    }

    @Override
    public final Object invoke(Object obj, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Number) changedArg).intValue();
        switch (kind) {
            case 0:
                int changed = ComposerUtils.updateChangedFlags(1);
                ScreenContent.SettingsBody(this.viewModel, this.block, composer, changed);
                return Unit.INSTANCE;
            default:
                int changedDefault = ComposerUtils.updateChangedFlags(1);
                ScreenContent.SettingsPanel(this.viewModel, this.block, composer, changedDefault);
                return Unit.INSTANCE;
        }
    }
}
