/*
 * Two-argument composable callback that draws an attachment for a stored status and callback,
 * choosing the full or compact render by a variant number fixed at construction.
 */
package app.chat.viewmodel;

import app.attachments.AttachmentRender;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DispatchAction implements Function2 {
    public final int $$delegatingConstructors;
    public final AvailabilityStatus $avatarContent;
    public final Function0 $modifier;

    /**
     * The first int argument is not stored; only the second one selects the variant.
     */
    public DispatchAction(AvailabilityStatus status, Function0 function0, int i, int i2) {
        this.$$delegatingConstructors = i2;
        this.$avatarContent = status;
        this.$modifier = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.$$delegatingConstructors;
        T0.k_2 composer = (T0.k_2) obj;
        // Variant 0 calls Render, and any other value calls RenderCompact, so an unknown variant
        // falls back to the compact form.
        switch (variant) {
            case 0: {
                // The flags passed on are whatever T0.v_2.K(1) returns, whatever the incoming
                // second argument was.
                int changed = T0.v_2.K(1);
                AttachmentRender.Render(this.$avatarContent, this.$modifier, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                int changed = T0.v_2.K(1);
                AttachmentRender.RenderCompact(this.$avatarContent, this.$modifier, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
