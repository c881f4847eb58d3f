package app.onboarding3;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class WizardIconSecondHolder
{
	public static final ComposableLambda wizardIconSecond;

	static
	{
		WizardIconLambda secondaryInstance = WizardIconLambda.secondaryInstance;
		// Same icon lambda, secondary instance, with its own fixed key.
		wizardIconSecond = ComposableLambdaKt.composableLambdaInstance(-198803990, false, secondaryInstance);
	}
}
