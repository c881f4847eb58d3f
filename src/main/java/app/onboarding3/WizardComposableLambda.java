package app.onboarding3;

import T0.c0_2;
import T0.k_2;
import T0.o_2;

import b1.e_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WizardComposableLambda implements Function2
{
	public final c0_2 state;
	public final e_2 content;
	public final int kind;

	public WizardComposableLambda(e_2 content_, c0_2 state_, int kind_)
	{
		this.kind = kind_;
		this.content = content_;
		this.state = state_;
	}

	/**
	 * Both kinds render the same content with the current SubmitButtonState; only kind 0 versus
	 * any other value is distinguished.
	 */
	public final Object invoke(Object arg1, Object arg2)
	{
		o_2 $composer;
		switch (this.kind)
		{
			case 0:
			{
				k_2 $composer_ = (k_2)arg1;
				// Skip when nothing changed and the composer allows skipping.
				if ((((Number)arg2).intValue() & 3) == 2 && ($composer = (o_2)$composer_).B())
				{
					$composer.R();
				}
				else
				{
					// Reads state on every non-skipped call, so a changed SubmitButtonState is
					// picked up on recomposition.
					this.content.invoke((SubmitButtonState)this.state.getValue(), $composer_, 0);
				}

				break;
			}

			default:
			{
				k_2 $composer_ = (k_2)arg1;
				// Same skip rule as kind 0: low two bits equal to 2 plus composer permission.
				if ((((Number)arg2).intValue() & 3) == 2 && ($composer = (o_2)$composer_).B())
				{
					$composer.R();
				}
				else
				{
					this.content.invoke((SubmitButtonState)this.state.getValue(), $composer_, 0);
				}

				break;
			}
		}

		return Unit.INSTANCE;
	}
}
