/*
 * A deferred call: invoke runs one of five static methods, and kind chooses which one. The two
 * untyped fields, $key and value, are cast per kind. If the object is built with a kind that does
 * not match the field types, the call fails with ClassCastException when it runs, not when it is
 * created. The timestamp is passed along in every branch.
 */
package sdk.requests;

import com.braze.Braze;
import com.braze.requests.framework.i_2;

import kotlin.jvm.functions.Function0;

public final class BrazeDispatchTask implements Function0 {
    public final int kind;
    public final Object $key;
    public final long timestamp;
    public final Object value;

    public BrazeDispatchTask(int kind, long timestamp, Object value, Object key) {
        this.kind = kind;
        this.value = value;
        this.$key = key;
        this.timestamp = timestamp;
    }

    /**
     * This shape always means kind 1. The request goes in $key and the client in value.
     */
    public BrazeDispatchTask(com.braze.requests.framework.g_2 request, com.braze.requests.framework.h_2 client, long timestamp) {
        this.kind = 1;
        this.$key = request;
        this.value = client;
        this.timestamp = timestamp;
    }

    /**
     * Fixes value to an h_2. That fits kinds 0 through 3, but not the default branch, which
     * expects a Braze.
     */
    public BrazeDispatchTask(com.braze.requests.framework.h_2 client, long timestamp, Object key, int kind) {
        this.kind = kind;
        this.value = client;
        this.timestamp = timestamp;
        this.$key = key;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                long time = this.timestamp;
                // Kind 0 reads $key as a response, and its argument order is client, time,
                // response.
                com.braze.models.response.d_2 response = (com.braze.models.response.d_2) this.$key;
                return com.braze.requests.framework.e_2.a((com.braze.requests.framework.h_2) this.value, time, response);
            case 1:
                com.braze.requests.framework.h_2 client = (com.braze.requests.framework.h_2) this.value;
                long time2 = this.timestamp;
                // Kind 1 uses the same method name as kind 0, but the overload differs: request,
                // client, time.
                return com.braze.requests.framework.e_2.a((com.braze.requests.framework.g_2) this.$key, client, time2);
            case 2:
                i_2 dispatched = (i_2) this.$key;
                long time3 = this.timestamp;
                return com.braze.requests.framework.h_2.a((com.braze.requests.framework.h_2) this.value, dispatched, time3);
            case 3:
                long time4 = this.timestamp;
                com.braze.requests.framework.h_2 other = (com.braze.requests.framework.h_2) this.$key;
                return com.braze.requests.framework.queue.c_2.a((com.braze.requests.framework.h_2) this.value, time4, other);
            default:
                // Every kind above 3 lands here and reads value as a Braze and $key as a String.
                return Braze.t2((Braze) this.value, (String) this.$key, this.timestamp);
        }
    }
}
