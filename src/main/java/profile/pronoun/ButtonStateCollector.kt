/*
 * Passes the screen's DateRange event on by calling submit on the wizard submit holder.
 */
package profile.pronoun

import app.onboarding3.WizardSubmitHolder

class ButtonStateCollector(private val buttonStateSink: WizardSubmitHolder)
{
	suspend operator fun invoke(collectedState: DateRange)
	{
		when (collectedState)
		{
			DateRange -> buttonStateSink.submit()
		}
	}
}
