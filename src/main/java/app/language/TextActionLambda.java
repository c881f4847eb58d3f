/*
 * A two-argument Compose callback that draws either a two-slot button or a channel name from two
 * ints and one payload. The String constructor sets variant 1 and the Function0 constructor sets
 * variant 0, and invoke casts the payload to match.
 */
package app.language;

import app.chat.ui7.ChannelNameFormatter;
import app.ui.compose4.ComposeHelpers;
import compose.Composer;
import compose.ComposerUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextActionLambda implements Function2 {
    public final int firstValue;
    public final int secondValue;
    public final Object payload;
    public final int variant;

    public TextActionLambda(String str, int i, int i2) {
        this.variant = 1;
        this.payload = str;
        this.firstValue = i;
        this.secondValue = i2;
    }

    @Override
    public final Object invoke(Object t, Object p2) {
        switch (variant) {
            case 0:
                // Here secondValue is a plain argument, and the changed mask is built from 1
                // alone.
                ComposeHelpers.TwoSlotButton(firstValue, secondValue, ComposerUtils.updateChangedFlags(1), (Composer) t, (Function0) payload);
                return Unit.INSTANCE;
            default:
                // secondValue serves as the changed mask here, with its lowest bit set; for
                // example, 4 becomes 5.
                ChannelNameFormatter.channelNameText((String) payload, firstValue, (Composer) t, ComposerUtils.updateChangedFlags(secondValue | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * The third int is not stored, and the payload is the click callback for the button variant.
     */
    public TextActionLambda(int i, int i2, int i3, Function0 function0) {
        this.variant = 0;
        this.firstValue = i;
        this.secondValue = i2;
        this.payload = function0;
    }
}
