/*
 * Adapts the AppsFlyer link generator callback to a suspended coroutine. A generated link resumes
 * the continuation with the link string. An error resumes it with a failure that wraps the error
 * text in a Throwable.
 */
package app.analytics2;

import kotlinx.coroutines.CancellableContinuation;

import kotlin.Result;
import kotlin.ResultKt;

import com.appsflyer.share.LinkGenerator;

public final class LinkGenerationListener implements LinkGenerator.ResponseListener {
	public final CancellableContinuation continuation;
	public LinkGenerationListener(final CancellableContinuation continuation) {
		this.continuation = continuation;
	}

	@Override
	public void onResponse(final String string) {
		// A null link, or a continuation that is no longer active, leaves the continuation
		// unresumed by this method.
		if(this.continuation.isActive() && string != null) {
			Result.Companion companion = Result.Companion;
			this.continuation.resumeWith(string);
		}
	}

	@Override
	public void onResponseError(final String string) {
		Result.Companion companion = Result.Companion;
		this.continuation.resumeWith(ResultKt.createFailure(new Throwable(string)));
	}
}
