package braze.adapters;

import com.braze.support.BrazeLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BrazeFunctionTask implements Function0 {
	public final int kind;

	public final Function0 action;

	public BrazeFunctionTask(int kind, Function0 action) {
		this.kind = kind;
		this.action = action;
	}

	@Override
	public final Object invoke() {
		// Kind 0 hands the action to BrazeLogger.b without running it here. Any other kind runs it
		// and returns Unit.INSTANCE, discarding its result.
		switch (kind) {
			case 0 -> {
				return BrazeLogger.b(action);
			}
			default -> {
				action.invoke();
				return Unit.INSTANCE;
			}
		}
	}
}
