/*
 * Composable callback that replays one KClassUtils.ProfileAvatar call with the modifier, mode
 * flag, ItemAction state, badge flag and create callback captured at construction.
 */
package app.home2;

import app.analytics4.KClassUtils;
import app.avatar.ItemAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SettingsSection implements Function2 {
    public final f1.r_2 $modifier;
    public final boolean $inSelectionMode;
    public final ItemAction $state;
    public final boolean $showBadge;
    public final Function0 $onCreate;

    public SettingsSection(f1.r_2 modifier, boolean inSelectionMode, ItemAction state, boolean showBadge, Function0 onCreate, int changed) {
        this.$modifier = modifier;
        this.$inSelectionMode = inSelectionMode;
        this.$state = state;
        this.$showBadge = showBadge;
        this.$onCreate = onCreate;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        T0.k_2 composer = (T0.k_2) obj;
        // The flags come from T0.v_2.K(1) on every call, whatever the incoming second argument
        // was.
        int updatedChanged = T0.v_2.K(1);
        boolean showBadge = this.$showBadge;
        Function0 onCreate = this.$onCreate;
        KClassUtils.ProfileAvatar(this.$modifier, this.$inSelectionMode, this.$state, showBadge, onCreate, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
