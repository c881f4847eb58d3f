/*
 * Zero-argument callback that, on invoke, forwards to the owner's onClick function when both the
 * owner and that function are non-null, then returns Unit; each kind value takes the same path.
 */
package app.onboarding3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PendingCallbackInvoker implements Function0
{
	public final SubmitButtonState owner;
	public final int kind;

	public PendingCallbackInvoker(SubmitButtonState owner_, int kind_)
	{
		this.kind = kind_;
		this.owner = owner_;
	}

	public final Object invoke()
	{
		switch (this.kind)
		{
			case 0:
			{
				SubmitButtonState submitButtonState = this.owner;
				// onClick is read at call time rather than captured at construction, so a handler
				// set on the owner later is still the one run.
				if (submitButtonState != null)
				{
					Function0 onClick = submitButtonState.getOnClick();
					if (onClick != null)
					{
						onClick.invoke();
					}
				}

				break;
			}

			default:
			{
				SubmitButtonState submitButtonState2 = this.owner;
				if (submitButtonState2 != null)
				{
					Function0 onClick = submitButtonState2.getOnClick();
					if (onClick != null)
					{
						onClick.invoke();
					}
				}

				break;
			}
		}

		return Unit.INSTANCE;
	}
}
