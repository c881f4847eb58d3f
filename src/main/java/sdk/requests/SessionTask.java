/*
 * A deferred call that passes a g_2 client and a long id to g_2.a when kind is 0, or to g_2.b for
 * any other kind.
 */
package sdk.requests;

import kotlin.jvm.functions.Function0;

public final class SessionTask implements Function0 {
    public final int kind;
    public final com.braze.requests.framework.g_2 client;
    public final long id;

    public SessionTask(com.braze.requests.framework.g_2 client, long id, int kind) {
        this.kind = kind;
        this.client = client;
        this.id = id;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return com.braze.requests.framework.g_2.a(this.client, this.id);
            default:
                return com.braze.requests.framework.g_2.b(this.client, this.id);
        }
    }
}
