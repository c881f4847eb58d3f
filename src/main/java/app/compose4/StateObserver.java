/*
 * A coroutine body that checks a permission state once and, if granted, calls callback with
 * YearKey.INSTANCE. invoke builds a fresh instance through create and runs invokeSuspend right
 * away; that body never suspends and always returns Unit.
 */
package app.compose4;

import Es.E_2;

import Mh.e_2;

import br.c_2;

import coroutine.internal.i_2;

import permissions.PermissionStatusChecks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import rh.l;

public final class StateObserver extends i_2 implements Function2 {

	public final Mh.a_2 source;
	public final Function1 callback;

	public StateObserver(Mh.a_2 source, Function1 callback, c_2 continuation) {
		super(2, continuation);
		this.source = source;
		this.callback = callback;
	}

	@Override
	public final c_2 create(Object k, c_2 completion) {
		// Each run gets a new instance that shares the same source and callback but has its own
		// continuation.
		return new StateObserver(source, callback, completion);
	}

	@Override
	public final Object invoke(Object coroutineScope, Object continuation) { return ((StateObserver) create((E_2) coroutineScope, (c_2) continuation)).invokeSuspend(Unit.INSTANCE); }

	@Override
	public final Object invokeSuspend(Object k) {
		cr.a_2 suspended = cr.a_2.COROUTINE_SUSPENDED;
		// l.N is applied to the resume value k before the permission is read.
		l.N(k);
		Mh.a_2 permissionState = this.source;
		// Notify the callback once the permission is granted.
		if(permissionState != null) {
			e_2 status = permissionState.b();
			if(status != null && PermissionStatusChecks.isGranted(status)) {
				YearKey event = YearKey.INSTANCE;
				this.callback.invoke(event);
			}
		}

		return Unit.INSTANCE;
	}
}
