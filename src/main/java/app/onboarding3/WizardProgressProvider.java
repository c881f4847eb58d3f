/*
 * Zero-argument supplier reading a ProfileFillWizardViewState at call time: kind 0 returns the
 * screen count boxed as an Integer, any other kind returns getProgress().
 */
package app.onboarding3;

import kotlin.jvm.functions.Function0;

public final class WizardProgressProvider implements Function0
{
	public final ProfileFillWizardViewState source;
	public final int kind;

	public WizardProgressProvider(ProfileFillWizardViewState source_, int kind_)
	{
		this.kind = kind_;
		this.source = source_;
	}

	public final Object invoke()
	{
		Object result;
		switch (this.kind)
		{
			case 0:
			{
				result = (this.source.getScreens().size());
				break;
			}

			default:
			{
				result = this.source.getProgress();
				break;
			}
		}

		return result;
	}
}
