package app.onboarding3;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class WizardIconFirstHolder
{
	public static final ComposableLambda wizardIconFirst;

	static
	{
		WizardIconLambda primaryInstance = WizardIconLambda.primaryInstance;
		// Holds the primary icon instance behind a fixed composition key.
		wizardIconFirst = ComposableLambdaKt.composableLambdaInstance(720688848, false, primaryInstance);
	}
}
