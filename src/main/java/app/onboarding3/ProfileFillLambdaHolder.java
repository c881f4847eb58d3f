package app.onboarding3;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ProfileFillLambdaHolder
{
	public static final ComposableLambda profileFillLambda;

	static
	{
		ProfileFillScreenRoute profileFillScreenRoute = ProfileFillScreenRoute.instance;
		// Wraps the shared route instance once; the fixed integer key must stay stable across
		// builds for composition identity.
		profileFillLambda = ComposableLambdaKt.composableLambdaInstance(1887522819, false, profileFillScreenRoute);
	}
}
