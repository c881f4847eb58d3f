/*
 * Two-argument function that re-invokes one of two composables with the stored onBack and onSelect
 * callbacks: kind 0 calls ChannelNameFormatter.render, any other kind calls
 * PermissionStatusChecks.check.
 */
package app.onboarding3;

import chat.ui.ChannelNameFormatter;

import permissions.PermissionStatusChecks;

import T0.k_2;
import T0.v_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class WizardContentLambda implements Function2
{
	public final Function0 onBack;
	public final Function1 onSelect;
	public final int changed;
	public final int kind;

	public WizardContentLambda(Function0 onBack_, Function1 onSelect_, int mask, int kind_)
	{
		this.kind = kind_;
		this.onBack = onBack_;
		this.onSelect = onSelect_;
		this.changed = mask;
	}

	public final Object invoke(Object arg1, Object arg2)
	{
		int kind = this.kind;
		k_2 $composer = (k_2)arg1;
		((Number)arg2).intValue();
		switch (kind)
		{
			case 0:
			{
				// The stored mask is ORed with 1 before v_2.K, so bit 0 is always set whatever
				// mask was given; e.g. mask 4 becomes 5.
				ChannelNameFormatter.render(v_2.K(this.changed | 1), $composer, this.onBack, this.onSelect);
				break;
			}

			default:
			{
				PermissionStatusChecks.check(v_2.K(this.changed | 1), $composer, this.onBack, this.onSelect);
				break;
			}
		}

		return Unit.INSTANCE;
	}
}
