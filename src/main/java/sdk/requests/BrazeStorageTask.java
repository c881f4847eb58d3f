/*
 * A deferred call that passes one b_2 target and a long id to one of four static b_2 methods. kind
 * chooses the method when invoke runs.
 */
package sdk.requests;

import com.braze.requests.framework.b_2;

import kotlin.jvm.functions.Function0;

public final class BrazeStorageTask implements Function0 {
    public final int kind;
    public final b_2 target;
    public final long id;

    public BrazeStorageTask(b_2 target, long id, int kind) {
        this.kind = kind;
        this.target = target;
        this.id = id;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return b_2.b(this.target, this.id);
            case 1:
                return b_2.d(this.target, this.id);
            case 2:
                return b_2.c(this.target, this.id);
            // Kind 3 and any kind outside 0 to 2 all call b_2.a.
            default:
                return b_2.a(this.target, this.id);
        }
    }
}
