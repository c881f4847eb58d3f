/*
 * Returns C.c applied to the captured DecoderFactory each time it is invoked. Both switch branches
 * make the same call, so switching_field does not change the result.
 */
package widget;

import image.decode.DecoderFactory;
import kotlin.collections.C;
import kotlin.jvm.functions.Function0;

public final class ListCopier implements Function0 {
    public final DecoderFactory $source;
    public final int switching_field;

    public ListCopier(DecoderFactory decoderFactory, int i) {
        this.switching_field = i;
        this.$source = decoderFactory;
    }

    @Override
    public final Object invoke() {
        switch (this.switching_field) {
            case 0:
                return C.c(this.$source);
            default:
                return C.c(this.$source);
        }
    }
}
