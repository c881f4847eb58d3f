/*
 * Composable two-argument function that renders content with the SubmitButtonState currently held
 * in state. The state is read through getValue on each invoke, so every recomposition sees the
 * latest button state; both kind values follow the same path.
 */
package app.onboarding3;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WizardComposableLambda implements Function2
{
	public final MutableState state;
	public final ComposableLambda content;
	public final int kind;

	public WizardComposableLambda(ComposableLambda content_, MutableState state_, int kind_)
	{
		this.kind = kind_;
		this.content = content_;
		this.state = state_;
	}

	public final Object invoke(Object arg1, Object arg2)
	{
		ComposerImpl $composer;
		switch (this.kind)
		{
			case 0:
			{
				Composer $composer_ = (Composer)arg1;
				// Skip when nothing changed and the composer allows skipping.
				if ((((Number)arg2).intValue() & 3) == 2 && ($composer = (ComposerImpl)$composer_).getSkipping())
				{
					// Reached only when arg2's low two bits equal 2, e.g. 6 & 3 == 2, and
					// getSkipping is true; values such as 3 or 0 fall through to content.
					$composer.skipToGroupEnd();
				}
				else
				{
					this.content.invoke((SubmitButtonState)this.state.getValue(), $composer_, 0);
				}

				break;
			}

			default:
			{
				Composer $composer_ = (Composer)arg1;
				// As in kind 0, the cast to ComposerImpl runs only after the mask test passes,
				// because && short-circuits.
				if ((((Number)arg2).intValue() & 3) == 2 && ($composer = (ComposerImpl)$composer_).getSkipping())
				{
					$composer.skipToGroupEnd();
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
