/*
 * A deferred call that passes a client and a time to one of five static methods, chosen by kind
 * when invoke runs. There are no casts, so any kind is valid.
 */
package sdk.requests;

import com.braze.requests.framework.b_2;
import com.braze.requests.framework.queue.i_2;

import kotlin.jvm.functions.Function0;

public final class RequestTask implements Function0 {
    public final int kind;
    public final com.braze.requests.framework.h_2 client;
    public final long timeMs;

    public RequestTask(com.braze.requests.framework.h_2 client, long timeMs, int kind) {
        this.kind = kind;
        this.client = client;
        this.timeMs = timeMs;
    }

    /**
     * This shape always means kind 2, whose target method takes the time before the client.
     */
    public RequestTask(long timeMs, com.braze.requests.framework.h_2 client) {
        this.kind = 2;
        this.timeMs = timeMs;
        this.client = client;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return b_2.a(this.client, this.timeMs);
            case 1:
                return com.braze.requests.framework.e_2.a(this.client, this.timeMs);
            case 2:
                com.braze.requests.framework.h_2 target = this.client;
                // The argument order is reversed compared with the other branches.
                return com.braze.requests.framework.g_2.b(this.timeMs, target);
            case 3:
                return com.braze.requests.framework.h_2.a(this.client, this.timeMs);
            default:
                // Kind 4 and any value above it land here.
                return i_2.b(this.client, this.timeMs);
        }
    }
}
