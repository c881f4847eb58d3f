/*
 * Holds one shared e_2 built around WizardIconLambda.secondaryInstance, created once at class
 * initialization.
 */
package app.onboarding3;

import b1.e_2;

public abstract class WizardIconSecondHolder
{
	public static final e_2 wizardIconSecond;

	static
	{
		WizardIconLambda secondaryInstance = WizardIconLambda.secondaryInstance;
		wizardIconSecond = new e_2(secondaryInstance, false, -198803990);
	}
}
