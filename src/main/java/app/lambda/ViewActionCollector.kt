/*
 * Calls submit on the owner when the collected LoadingState is Done; other values do nothing.
 */
package app.lambda

import app.onboarding3.WizardSubmitHolder

class ViewActionCollector(val owner: WizardSubmitHolder) : suspend (LoadingState) -> Unit { override suspend fun invoke(value: LoadingState) { when (value) { LoadingState.Done -> owner.submit() } } }
