/*
 * Implements a three-argument function taking an int, a T0.k_2 and a flags number. It fills in
 * flag bits from the int and may skip through B() and R(). Otherwise it builds a DefaultOnLoaded
 * from DefaultOnLoadedFactory's result, using the view model's stateValue, and hands it to
 * UiState.render together with a ChatRepository wrapped by b1.f_2.c.
 */
package app.compose2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScaffoldRenderer implements mr.n_2 {
    public final NoOpModifier onAction;
    public final LannoTorViewModel state;
    public final int spacing;
    public final b1.e_2 content;
    public final List children;

    public ScaffoldRenderer(NoOpModifier onAction, LannoTorViewModel state, int spacing, b1.e_2 content, List children) {
        this.onAction = onAction;
        this.state = state;
        this.spacing = spacing;
        this.content = content;
        this.children = children;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i;
        int intValue = ((Number) obj).intValue();
        T0.k_2 composer = (T0.k_2) obj2;
        int intValue2 = ((Number) obj3).intValue();
        // When the bits under mask 6 are clear, they are set from e(intValue): 4 if it returns
        // true, else 2.
        if ((intValue2 & 6) == 0) {
            i = intValue2 | (((T0.o_2) composer).e(intValue) ? 4 : 2);
        } else {
            i = intValue2;
        }
        // Flags 16 with e false give 18, and 18 & 19 is 18, so B() is checked; with e true they
        // give 20, and 20 & 19 is 16, so rendering goes ahead.
        if ((i & 19) == 18) {
            T0.o_2 composerImpl = (T0.o_2) composer;
            if (composerImpl.B()) {
                composerImpl.R();
                return Unit.INSTANCE;
            }
        }
        DefaultOnLoaded j = DefaultOnLoadedFactory.create(this.onAction, composer);
        c2.o_2 stateValue = this.state.stateValue;
        Function2 function2 = j.content;
        Object defaults = DefaultOnLoaded.DEFAULT;
        RetryAction retryAction = j.retryAction;
        el.m handler = j.handler;
        LannoTorViewModel lannoTorViewModel = j.viewModel;
        EditMode editMode = j.editMode;
        LoadingState loadingState = j.loadingState;
        OnLoadedConfig config = j.config;
        // The new DefaultOnLoaded takes its first value from this.state.stateValue and the rest
        // from j's fields.
        DefaultOnLoaded j1 = new DefaultOnLoaded(stateValue, function2, lannoTorViewModel, editMode, loadingState, config, retryAction, handler);
        UiState.render((f1.r_2) null, j1, b1.f_2.c(1766993238, new ChatRepository(this.spacing, this.content, this.children, intValue), composer), composer, 384, 1);
        return Unit.INSTANCE;
    }
}
