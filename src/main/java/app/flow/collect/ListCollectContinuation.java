/*
 * Holds the suspension state of NavigationAdManager.executeAdRules: the collector, the item list,
 * its iterator and the current InterstitialAdPolicy are saved across suspensions. On resume,
 * invokeSuspend records the result and re-enters executeAdRules with this object as its
 * continuation.
 */
package app.flow.collect;

import app.ads2.InterstitialAdPolicy;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;
import java.util.List;

public final class ListCollectContinuation extends ContinuationImpl {
    public final NavigationAdManager owner;
    public Object result;
    public int label;
    public NavigationAdManager collector;
    public List items;
    public Iterator iterator;
    public InterstitialAdPolicy element;

    public ListCollectContinuation(NavigationAdManager owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // By Kotlin coroutine convention, setting the sign bit of label tells the suspend function
        // that it is being resumed, not called fresh.
        label |= 0x80000000;
        return owner.executeAdRules(null, this);
    }
}
