/*
 * Shared Function0 whose effect on a state holder is chosen by actionId. Depending on the id it
 * sets the state to false, true or null, or it passes the state to a boolean helper. Any id not
 * listed sets false. Id 3 is the exception: it reads field a of the current value and returns a
 * new object built from it, and it leaves the state unchanged.
 */
package app.ui.state;

import T0.c0_2;

import app.permission.ImagineRouteKt;

import app.imagine2.ImagineResultUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateResetAction implements Function0 {
	public final int actionId;
	public final c0_2 state;

	public StateResetAction(final c0_2 state, final int actionId) {
		this.actionId = actionId;
		this.state = state;
	}

	@Override
	public final Object invoke() {
		final int actionId = this.actionId;
		// Examples: 7 sets true; 12 sets null; 22 calls ImagineRouteKt.setBooleanState with true
		// and 21 with false; 28 calls the ImagineResultUtils helper with false; 99 falls to
		// default and sets false.
		switch (actionId) {
			case 25:
			case 24:
			case 23:
			case 19:
			case 15:
			case 10:
			case 9:
				this.state.setValue((Object) Boolean.valueOf(false));
				return Unit.INSTANCE;

			case 22:
			case 21:
				{
					ImagineRouteKt.setBooleanState(this.state, (actionId == 22));
					return Unit.INSTANCE;
				}

			case 28:
				ImagineResultUtils.setBooleanState(this.state, false);
				return Unit.INSTANCE;

			case 20:
			case 16:
			case 8:
			case 7:
			case 6:
				this.state.setValue((Object) Boolean.valueOf(true));
				return Unit.INSTANCE;

			case 18:
			case 17:
			case 14:
			case 13:
			case 12:
			case 11:
			case 5:
			case 4:
				this.state.setValue((Object) null);
				return Unit.INSTANCE;

			case 3:
				{
					// The current value must be an l1.c_2, or this cast throws ClassCastException.
					long value = ((l1.c_2) this.state.getValue()).a;
					return new l1.c_2(value);
				}
			default:
				this.state.setValue((Object) Boolean.valueOf(false));
				return Unit.INSTANCE;
		}
	}
}
