/*
 * Composable content callback that forwards a fixed set of tools-screen inputs to
 * InfoSheets.ToolsContent: a modifier, the tools view model, its UI state and seven callbacks. It
 * has no kind switch, so every call draws the same content from the stored values.
 */
package app.session.ui;

import compose.Composer;
import compose.ComposerUtils;
import f1.Modifier2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import oh.InfoSheets;

public final class ComposeWrapper implements Function2 {
    public final Modifier2 modifier;
    public final ToolsViewModel viewModel;
    public final ToolsUiState uiState;
    public final Function1 onEvent;
    public final Function0 onBack;
    public final Function0 onRetry;
    public final Function0 onDismiss;
    public final Function1 onSelect;
    public final Function0 onClose;
    public final Function1 onSubmit;
    /**
     * Flags supplied by the caller; the low bit is set on each call before the value goes to
     * ComposerUtils.K.
     */
    public final int flags;

    public ComposeWrapper(Modifier2 modifier2, ToolsViewModel toolsViewModel, ToolsUiState toolsUiState, Function1 function1, Function0 function0, Function0 function02, Function0 function03, Function1 function12, Function0 function04, Function1 function13, int n) {
        this.modifier = modifier2;
        this.viewModel = toolsViewModel;
        this.uiState = toolsUiState;
        this.onEvent = function1;
        this.onBack = function0;
        this.onRetry = function02;
        this.onDismiss = function03;
        this.onSelect = function12;
        this.onClose = function04;
        this.onSubmit = function13;
        this.flags = n;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // The second invoke argument is not read; the Composer comes from the first argument.
        int n = ComposerUtils.K(this.flags | 1);
        InfoSheets.ToolsContent(this.modifier, this.viewModel, this.uiState, this.onEvent, this.onBack, this.onRetry, this.onDismiss, this.onSelect, this.onClose, this.onSubmit, (Composer)object, n);
        return Unit.INSTANCE;
    }
}
