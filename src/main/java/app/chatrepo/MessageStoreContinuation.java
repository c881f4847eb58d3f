/*
 * Carries the suspended state of a call to ConfigProvider.m; invokeSuspend stores the resumed
 * value and re-enters m with three nulls and this object as the continuation.
 */
package app.chatrepo;

import coroutine.internal.ContinuationImpl;

import io.getstream.chat.android.models.Message;

import config.ConfigProvider;

public final class MessageStoreContinuation extends ContinuationImpl {
    /**
     * Setting bit 31 keeps the low bits, so 3 becomes -2147483645.
     */
    public int label;
    public Message message;
    public final ConfigProvider owner;
    public Object result;
    public ConfigProvider service;

    public MessageStoreContinuation(ConfigProvider configProvider, ContinuationImpl continuation) {
        super(continuation);
        this.owner = configProvider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.owner.m(null, null, null, this);
    }
}
