/*
 * Holds one shared e_2 built around ProfileFillScreenRoute.instance, created once when the class
 * initializes.
 */
package app.onboarding3;

import b1.e_2;

public abstract class ProfileFillLambdaHolder
{
	public static final e_2 profileFillLambda;

	static
	{
		ProfileFillScreenRoute profileFillScreenRoute = ProfileFillScreenRoute.instance;
		profileFillLambda = new e_2(profileFillScreenRoute, false, 1887522819);
	}
}
