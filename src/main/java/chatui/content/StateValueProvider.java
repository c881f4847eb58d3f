/*
 * Returns one value from the pager state chosen by kind: h(), a field of j(), the negation of c(),
 * or a size scaled from j().e(). Kind 6 delegates to ContentCardsListKt.c. Kind 1 and any kind
 * outside 0 to 6 return h().
 */
package chatui.content;

import com.braze.jetpackcompose.contentcards.ContentCardsListKt;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;

import app.ui7.F_2;
import app.ui7.t_2;

public final class StateValueProvider implements Function0 {
    public final F_2 state;
    public final int kind;

    public StateValueProvider(F_2 pagerState, int n) {
        this.kind = n;
        this.state = pagerState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                return this.state.h();
            }
            case 0: {
                return this.state.j().k;
            }
            case 1: {
                return this.state.h();
            }
            case 2: {
                return !this.state.c();
            }
            case 3: {
                t_2 layoutState = this.state.j();
                int ordinal = layoutState.p.ordinal();
                long size;
                // Picks the packed height or width depending on the orientation.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        throw new NoWhenBranchMatchedException();
                    }
                    size = layoutState.e() >> 32;
                } else {
                    size = layoutState.e() & 0xffffffffL;
                }
                // The chosen 32-bit half is scaled by 0.05, so 1000 gives 50.0. An ordinal other
                // than 0 or 1 throws NoWhenBranchMatchedException.
                return (int)size * 0.05f;
            }
            case 4: {
                return this.state.j().p;
            }
            case 5: {
                // Field k must be a List, and integer division rounds down, so 7 elements give 3.
                return ((List)this.state.j().k).size() / 2;
            }
            case 6: 
        }
        return ContentCardsListKt.c(this.state);
    }
}
