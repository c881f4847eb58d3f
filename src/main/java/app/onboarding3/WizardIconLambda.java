/*
 * Composable two-argument function that, unless the composer allows skipping, calls M0_2.a with
 * e_2.f0's result for a fixed id and the iconTint colour from ThemeLocals.readNavigator. Two
 * shared instances, primaryInstance with kind 0 and secondaryInstance with kind 1, are built once
 * statically; both kinds run the same steps.
 */
package app.onboarding3;

import app.metrics.ThemeLocals;

import he.e_2;

import Q0.M0_2;

import T0.k_2;
import T0.o_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WizardIconLambda implements Function2
{
	public static final WizardIconLambda primaryInstance;
	public static final WizardIconLambda secondaryInstance;
	public final int kind;

	static
	{
		primaryInstance = new WizardIconLambda(0);
		secondaryInstance = new WizardIconLambda(1);
	}

	public WizardIconLambda(int kind_)
	{
		this.kind = kind_;
	}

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
					M0_2.a(e_2.f0(2131231048, $composer_, 0), null, null, ThemeLocals.readNavigator($composer_).colors.iconTint, $composer_, 48, 4);
				}

				break;
			}

			default:
			{
				k_2 $composer_ = (k_2)arg1;
				// As in kind 0, the cast to o_2 runs only when arg2's low two bits equal 2, since
				// && short-circuits.
				if ((((Number)arg2).intValue() & 3) == 2 && ($composer = (o_2)$composer_).B())
				{
					$composer.R();
				}
				else
				{
					M0_2.a(e_2.f0(2131231048, $composer_, 0), null, null, ThemeLocals.readNavigator($composer_).colors.iconTint, $composer_, 48, 4);
				}

				break;
			}
		}

		return Unit.INSTANCE;
	}
}
