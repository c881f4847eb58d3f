/*
 * Wraps an HttpURLConnection and records request and response details into a shared MetricsBuilder
 * as the connection is used. The first call to connect or recordRequestMethod resets the timer and
 * stores the request start time, and response code and message calls then store the first response
 * time once. Content and stream calls wrap a returned stream in a monitored stream that carries
 * the same metrics and timer, while non-stream content is measured and built at once. On
 * IOException the timer and metrics are passed to a helper before the exception is rethrown
 * unchanged.
 */
package net.syrovel;

import com.google.protobuf.x_2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

import logging.Logger2;
import metrics.MetricsBuilder;
import timing.Timer;
import metricdata.ResponseMetrics;

/**
 * ULRConnection decorator that monitors performance of the underlying URLConnection.
 */
public final class MonitoredConnection {

    /**
     * One logger shared by all instances, used when the response code cannot be read while
     * fetching the error stream.
     */
    public static final Logger2 LOGGER = Logger2.getInstance();

    public final HttpURLConnection connection;
    public final MetricsBuilder metrics;
    public final Timer timer;
    /**
     * Stays -1 until the first timed call; once it is set, the timer is not reset again for this
     * instance.
     */
    public long startTime = -1;
    /**
     * Stays -1 until the first response code or message request records the elapsed time.
     */
    public long responseStartTime = -1;

    /**
     * Constructs an instance of MonitoredConnection
     *
     * @param connection underlying connection
     * @param timers timer that measures response and request lat.
     * @param metrics application level metrics
     */
    public MonitoredConnection(HttpURLConnection connection, Timer timers, MetricsBuilder metrics) {

        this.connection = connection;
        this.metrics = metrics;
        this.timer = timers;

        // The URL is recorded at construction, before any request is made.
        metrics.setUrl(connection.getURL()
                .toString());
    }

    /**
     * Returns the content of this connection, measuring the performance of this operation.
     *
     * @see HttpURLConnection#getContent()
     */
    public Object getContent() throws IOException {
        Object content;
        final Timer timer = this.timer;
        final HttpURLConnection connection = this.connection;
        final MetricsBuilder metrics = this.metrics;

        // Records the start time and HTTP method here in case no earlier call has done so.
        recordRequestMethod();

        // Reading the response code here can throw IOException, which leaves the method before the
        // try block below is reached.
        metrics.setHttpResponseCode(connection.getResponseCode());

        try {
            content = connection.getContent();
        } catch (IOException e) {
            androidx.datastore.preferences.protobuf.d_2.z(timer, metrics, metrics);
            throw e;
        }

        // For a stream, only the content type is set here; size, completion time and build are not
        // recorded by this method, and the stream is returned wrapped with the same metrics and
        // timer.
        if (content instanceof InputStream) {
            metrics.setResponseContentType(connection.getContentType());

            return new MonitoredInputStream((InputStream)content, metrics, timer);
        }

        // Non-stream content is complete once returned, so size, elapsed time and the final build
        // are recorded at once; an unknown length is stored as -1.
        metrics.setResponseContentType(connection.getContentType());
        metrics.setResponsePayloadSize(connection.getContentLength());

        metrics.setTimeToResponseCompleted(timer.getElapsedTime());
        metrics.build();

        return content;
    }

    /**
     * Returns the content of this connection, measuring the performance of this operation.
     *
     * @see HttpURLConnection#getContent(Class[])
     */
    public Object getContentOfTypes(Class[] types) throws IOException {
        Object content;
        final Timer timer = this.timer;
        final HttpURLConnection connection = this.connection;
        final MetricsBuilder metrics = this.metrics;

        recordRequestMethod();

        // Same flow as getContent, but the caller chooses the acceptable content types.
        metrics.setHttpResponseCode(connection.getResponseCode());

        try {
            content = connection.getContent(types);
        } catch (IOException e) {
            androidx.datastore.preferences.protobuf.d_2.z(timer, metrics, metrics);
            throw e;
        }

        if (content instanceof InputStream) {
            metrics.setResponseContentType(connection.getContentType());

            return new MonitoredInputStream((InputStream)content, metrics, timer);
        }

        metrics.setResponseContentType(connection.getContentType());
        metrics.setResponsePayloadSize(connection.getContentLength());

        metrics.setTimeToResponseCompleted(timer.getElapsedTime());
        metrics.build();

        return content;
    }

    /**
     * Returns the an error stream for this connection.
     *
     * @see HttpURLConnection#getErrorStream()
     */
    public InputStream getErrorStream() {
        HttpURLConnection connection = this.connection;
        MetricsBuilder metrics = this.metrics;
        InputStream errorStream;

        recordRequestMethod();
        // A failure to read the code is logged and ignored, so the error stream is still returned.
        try {
            metrics.setHttpResponseCode(connection.getResponseCode());
        } catch (IOException ex) {
            LOGGER.log("IOException thrown trying to obtain the response code");
        }

        errorStream = connection.getErrorStream();
        // getErrorStream returns null when there is no error body, and that null is returned
        // unwrapped.
        if (errorStream != null) {
            errorStream = new MonitoredInputStream(errorStream, metrics, timer);
        }

        return errorStream;
    }

    /**
     * Returns the an input stream for this connection, measuring the performance of this operation.
     *
     * @see HttpURLConnection#getInputStream()
     */
    public InputStream getInputStream() throws IOException {
        InputStream inputStream;
        final Timer timer = this.timer;
        final MetricsBuilder metrics = this.metrics;
        final HttpURLConnection connection = this.connection;

        recordRequestMethod();

        metrics.setHttpResponseCode(connection.getResponseCode());
        // The code and content type are recorded before the stream is opened.
        metrics.setResponseContentType(connection.getContentType());

        try {
            inputStream = connection.getInputStream();
        } catch (IOException e) {
            androidx.datastore.preferences.protobuf.d_2.z(timer, metrics, metrics);
            throw e;
        }

        if (inputStream != null) {
            inputStream = new MonitoredInputStream(inputStream, metrics, timer);
        }

        return inputStream;
    }

    /**
     * Returns the an output stream for this connection, measuring the performance of this operation.
     *
     * @see HttpURLConnection#getOutputStream()
     */
    public OutputStream getOutputStream() throws IOException {
        OutputStream outputStream;
        final Timer timer = this.timer;
        final MetricsBuilder metrics = this.metrics;

        try {
            outputStream = connection.getOutputStream();
        } catch (IOException e) {
            androidx.datastore.preferences.protobuf.d_2.z(timer, metrics, metrics);
            throw e;
        }

        if (outputStream != null) {
            outputStream = new MonitoredOutputStream(outputStream, metrics, timer);
        }

        return outputStream;
    }

    /**
     * Returns the response code from this connection, measuring the performance of this operation.
     *
     * @see HttpURLConnection#getResponseCode()
     */
    public int getResponseCode() throws IOException {
        int code;
        final Timer timer = this.timer;
        final HttpURLConnection connection = this.connection;
        final MetricsBuilder metrics = this.metrics;

        recordRequestMethod();

        // Only the first call on this instance stores the response start: the elapsed time goes
        // both to the field and to ResponseMetrics.setResponseStartTime, and afterwards the field
        // no longer equals -1.
        if (responseStartTime == -1) {
            long endTime = timer.getElapsedTime();
            responseStartTime = endTime;
            x_2 builder = metrics.protoBuilder;
            builder.j();
            ResponseMetrics.setResponseStartTime((ResponseMetrics) builder.b, endTime);
        }
        try {
            code = connection.getResponseCode();
            // The code returned to the caller is also the one recorded, so the two always match.
            metrics.setHttpResponseCode(code);
        } catch (IOException e) {
            androidx.datastore.preferences.protobuf.d_2.z(timer, metrics, metrics);
            throw e;
        }

        return code;
    }

    /**
     * Returns the response message from this connection, measuring the performance of this operation.
     *
     * @see HttpURLConnection#getResponseMessage()
     */
    public String getResponseMessage() throws IOException {
        String code;
        final HttpURLConnection connection = this.connection;

        recordRequestMethod();

        if (responseStartTime == -1) {
            long endTime = timer.getElapsedTime();
            responseStartTime = endTime;
            x_2 builder = metrics.protoBuilder;
            builder.j();
            ResponseMetrics.setResponseStartTime((ResponseMetrics) builder.b, endTime);
        }

        try {
            code = connection.getResponseMessage();
            // The response code is requested again so the metrics hold it alongside the message.
            metrics.setHttpResponseCode(connection.getResponseCode());
        } catch (IOException e) {
            androidx.datastore.preferences.protobuf.d_2.z(timer, metrics, metrics);
            throw e;
        }

        return code;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality and hash code both defer to the wrapped connection, which keeps them consistent
        // with each other.
        return connection.equals(obj);
    }

    @Override
    public int hashCode() {
        return connection.hashCode();
    }

    /**
     * Connects to the site, measuring the performance of this operation by a specified timer.
     *
     * @see HttpURLConnection#connect()
     */
    public void connect() throws IOException {
        final Timer timer = this.timer;
        final MetricsBuilder metrics = this.metrics;
        final HttpURLConnection connection = this.connection;

        // The start time is set only if no earlier call set it, so calling connect after
        // getResponseCode keeps the original start.
        if (startTime == -1) {
            timer.reset();

            long startTime = timer.startTime;
            this.startTime = startTime;
            metrics.setRequestStartTime(startTime);
        }

        try {
            connection.connect();
        } catch (IOException e) {
            androidx.datastore.preferences.protobuf.d_2.z(timer, metrics, metrics);
            throw e;
        }
    }

    /**
     * Records the start time if it was not recorded previously by the first
     * method invoked on this instance, then records the request method.
     */
    public void recordRequestMethod() {
        if (startTime == -1) {
            final Timer timer = this.timer;
            timer.reset();

            long startTime = timer.startTime;
            this.startTime = startTime;
            metrics.setRequestStartTime(startTime);
        }

        // The method name falls back on output mode: a null name is recorded as POST when doOutput
        // is true and as GET when it is false.
        String requestMethodName = connection.getRequestMethod();

        if (requestMethodName != null) {
            metrics.setHttpMethod(requestMethodName);
        } else if (connection.getDoOutput()) {
            metrics.setHttpMethod("POST");
        } else {
            metrics.setHttpMethod("GET");
        }
    }

    /**
     * Returns a string representation of this connection
     */
    @Override
    public String toString() {
        return connection.toString();
    }
}
