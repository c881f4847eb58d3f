/*
 * Wraps one of two chat composables as a two-argument function: invoke casts its first argument to
 * k_2 and passes it, the stored owner, target and callback, and a mask from v_2.K(9) to
 * ChatsInitContent for mode 0 or ChatsScreenContent otherwise, then returns Unit. The second
 * argument is ignored.
 */
package app.chat.init;

import T0.k_2;
import T0.v_2;

import app.chat.ui7.ChatUiKt;

import chat.state2.ReadyState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ActionInvoker implements Function2 {

	public final int mode;
	public final ReadyState owner;
	public final ActionEvent2 target;
	public final Function1 callback;

	/**
	 * unusedFlags is accepted but never stored.
	 */
	public ActionInvoker(ReadyState owner, ActionEvent2 target, Function1 callback, int unusedFlags, int mode) {
		this.mode = mode;
		this.owner = owner;
		this.target = target;
		this.callback = callback;
	}

	@Override
	public final Object invoke(Object composer, Object k) {
		// The mode selects which chat content gets rendered.
		switch(mode) {
			case 0:

				int changed = v_2.K(9);
		ChatUiKt.ChatsInitContent(owner, target, callback, (k_2)composer, changed);
		return Unit.INSTANCE;
		default:

				int changed2 = v_2.K(9);
				ChatUiKt.ChatsScreenContent(owner, target, callback, (k_2)composer, changed2);
				return Unit.INSTANCE;
		}
	}
}
