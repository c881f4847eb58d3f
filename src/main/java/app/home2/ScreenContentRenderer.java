/*
 * Composable callback that keeps every argument of one PermissionStatusChecks.HomeContent call and
 * repeats that call on whatever composer it receives, so the same home content can be drawn again
 * with the same inputs.
 */
package app.home2;

import app.cards.CardPayload;
import app.personalities.PersonalitiesViewState;
import app.screen.PermissionStatusChecks;
import app.session.ui.ToolsUiState;
import app.ui.chat2.ModelParams;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentRenderer implements Function2 {
    public final f1.r_2 $modifier;
    public final PersonalitiesViewState $state;
    public final ToolsUiState $viewModel;
    public final DocumentType $navigator;
    public final ModelParams $contentPadding;
    public final CardPayload $session;
    public final boolean $isEnabled;
    public final boolean $isVisible;
    public final Function1 $onClick;
    /**
     * Change flags from the original call, reused on every replay.
     */
    public final int $$changed;

    /**
     * The values are stored as given: $viewModel holds the ToolsUiState, $navigator the
     * DocumentType, $session the CardPayload, and z10 and z11 go to $isEnabled and $isVisible.
     */
    public ScreenContentRenderer(f1.r_2 modifier, PersonalitiesViewState personalitiesViewState, ToolsUiState toolsUiState, DocumentType documentType, ModelParams modelParams, CardPayload cardPayload, boolean z10, boolean z11, Function1 function1, int changed) {
        this.$modifier = modifier;
        this.$state = personalitiesViewState;
        this.$viewModel = toolsUiState;
        this.$navigator = documentType;
        this.$contentPadding = modelParams;
        this.$session = cardPayload;
        this.$isEnabled = z10;
        this.$isVisible = z11;
        this.$onClick = function1;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        T0.k_2 composer = (T0.k_2) obj;
        // Bit 0 is set before T0.v_2.K is applied, so a stored 6 becomes 7; the incoming second
        // argument is not read.
        int updatedChanged = T0.v_2.K(this.$$changed | 1);
        PermissionStatusChecks.HomeContent(this.$modifier, this.$state, this.$viewModel, this.$navigator, this.$contentPadding, this.$session, this.$isEnabled, this.$isVisible, this.$onClick, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
