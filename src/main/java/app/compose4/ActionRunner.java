/*
 * Adapts a stored Function0 to a Function0 that returns Unit: each call runs action exactly once
 * and then returns Unit.INSTANCE. The kind field is kept alongside the action but does not change
 * what invoke does.
 */
package app.compose4;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionRunner implements Function0 {

	/**
	 * Branch selector read by invoke; any int value is accepted, including negatives.
	 */
	public final int kind;
	public final Function0 action;

	public ActionRunner(int kind, Function0 action) {
		this.kind = kind;
		this.action = action;
	}

	@Override
	public final Object invoke() {
		// Cases 0 through 24 and the code after the switch all run action once and return
		// Unit.INSTANCE, so for example kind 3 and kind 17 give the same result.
		switch(this.kind) {
			case 0:
				this.action.invoke();
				return Unit.INSTANCE;
			case 1:
				this.action.invoke();
				return Unit.INSTANCE;
			case 2:
				this.action.invoke();
				return Unit.INSTANCE;
			case 3:
				this.action.invoke();
				return Unit.INSTANCE;
			case 4:
				this.action.invoke();
				return Unit.INSTANCE;
			case 5:
				this.action.invoke();
				return Unit.INSTANCE;
			case 6:
				this.action.invoke();
				return Unit.INSTANCE;
			case 7:
				this.action.invoke();
				return Unit.INSTANCE;
			case 8:
				this.action.invoke();
				return Unit.INSTANCE;
			case 9:
				this.action.invoke();
				return Unit.INSTANCE;
			case 10:
				this.action.invoke();
				return Unit.INSTANCE;
			case 11:
				this.action.invoke();
				return Unit.INSTANCE;
			case 12:
				this.action.invoke();
				return Unit.INSTANCE;
			case 13:
				this.action.invoke();
				return Unit.INSTANCE;
			case 14:
				this.action.invoke();
				return Unit.INSTANCE;
			case 15:
				this.action.invoke();
				return Unit.INSTANCE;
			case 16:
				this.action.invoke();
				return Unit.INSTANCE;
			case 17:
				this.action.invoke();
				return Unit.INSTANCE;
			case 18:
				this.action.invoke();
				return Unit.INSTANCE;
			case 19:
				this.action.invoke();
				return Unit.INSTANCE;
			case 20:
				this.action.invoke();
				return Unit.INSTANCE;
			case 21:
				this.action.invoke();
				return Unit.INSTANCE;
			case 22:
				this.action.invoke();
				return Unit.INSTANCE;
			case 23:
				this.action.invoke();
				return Unit.INSTANCE;
			case 24:
				this.action.invoke();
				return Unit.INSTANCE;
		}

		// Reached when kind lies outside 0–24, for example -1 or 30; the behaviour matches every
		// case above.
		this.action.invoke();
		return Unit.INSTANCE;
	}
}
