package net.syrovel;

import java.io.IOException;

import timing.Timer;
import metrics.MetricsBuilder;

import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ResponseHandler;

/**
 * Response Handler decorator that monitors performance of the underlying ResponseHandler.
 */
public final class MonitoredResponseHandler implements ResponseHandler {
    public final ResponseHandler delegate;
    public final Timer timer;
    public final MetricsBuilder metrics;

    /**
     * Constructs an instance of MonitoredResponseHandler.
     *
     * @param handler handler to wrap.
     * @param timer timer that measures response and request lat.
     * @param metrics application level metrics.
     */
    public MonitoredResponseHandler(ResponseHandler handler, Timer timer,
                             MetricsBuilder metrics) {
        delegate = handler;
        this.timer = timer;
        this.metrics = metrics;
    }

    /**
     * Metrics are built before the delegate runs, so the recorded completion time leaves out the
     * delegate's own processing, and an exception from the delegate does not prevent reporting.
     */
    @Override
    public Object handleResponse(HttpResponse response) throws IOException {
        final Timer timer = this.timer;
        final MetricsBuilder metrics = this.metrics;

        metrics.setTimeToResponseCompleted(timer.getElapsedTime());
        StatusLine statusLine = response.getStatusLine();
        metrics.setHttpResponseCode(statusLine.getStatusCode());

        // Size and type are set only when the response carries them; otherwise the builder keeps
        // whatever it held.
        Long size = ProgressSnapshot.getContentLength(response);
        if (size != null) {
            metrics.setResponsePayloadSize(size);
        }

        String contentType = ProgressSnapshot.getContentType(response);
        if (contentType != null) {
            metrics.setResponseContentType(contentType);
        }

        metrics.build();

        return delegate.handleResponse(response);
    }
}
