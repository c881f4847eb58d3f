/*
 * Holds the resume point of a suspended CoroutineStep.emit call, storing the resumed result and
 * re-entering emit with itself.
 */
package app.onboarding3;

import app.ui.CoroutineStep;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for the suspending CoroutineStep.emit call.
public final class ProfileWizardContinuation extends ContinuationImpl
{
	public final CoroutineStep flow;

	public Object result;

	public int label;

	public ProfileWizardContinuation(CoroutineStep flow_, Continuation completion)
	{
		super(completion);
		this.flow = flow_;
	}

	public final Object invokeSuspend(Object result_)
	{
		this.result = result_;
		// Setting the sign bit of label marks this entry as a resumption, letting emit tell it
		// apart from a first call.
		this.label |= Integer.MIN_VALUE;
		return this.flow.emit(null, this);
	}
}
