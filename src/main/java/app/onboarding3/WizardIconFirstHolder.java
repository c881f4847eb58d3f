/*
 * Holds one shared e_2 built around WizardIconLambda.primaryInstance, created once at class
 * initialization.
 */
package app.onboarding3;

import b1.e_2;

public abstract class WizardIconFirstHolder
{
	public static final e_2 wizardIconFirst;

	static
	{
		WizardIconLambda primaryInstance = WizardIconLambda.primaryInstance;
		wizardIconFirst = new e_2(primaryInstance, false, 720688848);
	}
}
