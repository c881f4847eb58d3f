/*
 * A deferred call that holds a client, two longs and an untyped $key. invoke passes them to b_2.a
 * when kind is 0 and to g_2.a otherwise. $key is cast to a d_2 or a g_2 to match the branch, so a
 * kind that does not match the key type fails when invoked. Both branches pass timeMs before
 * timestamp.
 */
package sdk.requests;

import com.braze.requests.framework.b_2;

import kotlin.jvm.functions.Function0;

public final class RequestRetryTask implements Function0 {
    public final int kind;
    public final Object $key;
    public final com.braze.requests.framework.h_2 client;
    public final long timeMs;
    public final long timestamp;

    public RequestRetryTask(com.braze.requests.framework.h_2 client, long timeMs, long timestamp, Object key, int kind) {
        this.kind = kind;
        this.client = client;
        this.timeMs = timeMs;
        this.timestamp = timestamp;
        this.$key = key;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                long startMs = this.timeMs;
                long endMs = this.timestamp;
                com.braze.requests.util.d_2 url = (com.braze.requests.util.d_2) this.$key;
                com.braze.requests.framework.h_2 target = this.client;
                // The target comes first and the key last, so the client always leads the argument
                // list.
                return b_2.a(target, startMs, endMs, url);
            default:
                long startMs2 = this.timeMs;
                long endMs2 = this.timestamp;
                com.braze.requests.framework.g_2 request = (com.braze.requests.framework.g_2) this.$key;
                com.braze.requests.framework.h_2 target2 = this.client;
                // Any nonzero kind takes this branch and needs $key to be a g_2.
                return com.braze.requests.framework.g_2.a(target2, startMs2, endMs2, request);
        }
    }
}
