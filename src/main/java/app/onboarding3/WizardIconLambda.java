package app.onboarding3;

import app.metrics.ThemeLocals;

import androidx.compose.ui.res.PainterResources_androidKt;

import androidx.compose.material3.IconKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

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

	/**
	 * Both instances draw the same icon with the theme's icon tint; kind only separates the two
	 * shared instances.
	 */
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
					$composer.skipToGroupEnd();
				}
				else
				{
					// Flags 48 and 4 are passed through as the composer mask and default bitmask
					// of the callee.
					IconKt.a(PainterResources_androidKt.f0(2131231048, $composer_, 0), null, null, ThemeLocals.readNavigator($composer_).colors.iconTint, $composer_, 48, 4);
				}

				break;
			}

			default:
			{
				Composer $composer_ = (Composer)arg1;
				// Skip only when the low two bits equal 2 and the composer allows skipping,
				// otherwise redraw.
				if ((((Number)arg2).intValue() & 3) == 2 && ($composer = (ComposerImpl)$composer_).getSkipping())
				{
					$composer.skipToGroupEnd();
				}
				else
				{
					IconKt.a(PainterResources_androidKt.f0(2131231048, $composer_, 0), null, null, ThemeLocals.readNavigator($composer_).colors.iconTint, $composer_, 48, 4);
				}

				break;
			}
		}

		return Unit.INSTANCE;
	}
}
