/*
 * Carries the suspended state of a call to DateField.b, with fields for a User, an UpdateRequest
 * and two strings; invokeSuspend saves the resumed value and re-enters b with four nulls and this
 * object.
 */
package app.chatrepo;

import coroutine.internal.ContinuationImpl;

import io.getstream.chat.android.models.User;

import requests.UpdateRequest;

public final class UserUpdateContinuation extends ContinuationImpl {
    public String key;
    public int label;
    public final DateField owner;
    public String name;
    public UpdateRequest request;
    public Object result;
    public DateField service;
    public User user;

    public UserUpdateContinuation(DateField dateField, ContinuationImpl continuation) {
        super(continuation);
        this.owner = dateField;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.owner.b(null, null, null, null, this);
    }
}
