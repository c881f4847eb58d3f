/*
 * Zero-argument callback that sends one fixed action to the ProfileFillViewModel: kind 0 sends
 * CloseAction.instance, any other kind sends DismissAction.instance; it returns Unit.
 */
package app.onboarding3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WizardDismissAction implements Function0
{
	public final ProfileFillViewModel host;
	public final int kind;

	public WizardDismissAction(ProfileFillViewModel host_, int kind_)
	{
		this.kind = kind_;
		this.host = host_;
	}

	public final Object invoke()
	{
		switch (this.kind)
		{
			case 0:
			{
				this.host.onAction(CloseAction.instance);
				break;
			}

			default:
			{
				this.host.onAction(DismissAction.instance);
				break;
			}
		}

		return Unit.INSTANCE;
	}
}
