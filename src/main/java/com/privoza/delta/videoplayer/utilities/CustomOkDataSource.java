package com.privoza.delta.videoplayer.utilities;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Predicate;

import com.privoza.delta.videoplayer.hlssegmentrequesttimelimit.exception.TsRequestException;
import com.privoza.delta.videoplayer.hlssegmentrequesttimelimit.filter.TsRequestFilter;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.BaseDataSource;
import com.google.android.exoplayer2.upstream.DataSourceException;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * ExoPlayer HTTP data source backed by OkHttp. When the limiting feature is on and the URL matches
 * TsRequestFilter, every failure is rethrown as TsRequestException and each open and read step is
 * checked against one time budget measured from open().
 */
@SuppressWarnings("Java8ApiChecker")
public class CustomOkDataSource extends BaseDataSource implements HttpDataSource {


    private static final int NO_LENGTH = -1;
    private static final int HTTP_RANGE_NOT_SATISFIABLE = 416;
    /**
     * Four seconds in nanoseconds, 4_000_000_000, used when the caller passes C.TIME_UNSET.
     */
    private static final Long DEFAULT_REQUEST_READ_TIME_LIMIT_NANO_SECONDS = TimeUnit.NANOSECONDS.convert(4, TimeUnit.SECONDS);

    /**
     * This is set only when the feature is enabled, so with the feature off it stays at its last
     * value, false unless changed.
     */
    private boolean runTsSegmentTimeChecks = false;
    private boolean enableLimitingTsSegmentRequestsFeature;
    private TsRequestFilter tsRequestFilter;


    /**
     * The content predicate that must be satisfied by the response content type. Null if there's no
     * predicate defined.
     */
    @Nullable
    private final Predicate<String> contentTypePredicate;
    /** An {@link Call.Factory} to provide {@link Call} to make the request. */
    @NonNull private final Call.Factory callFactory;
    /** The User-Agent header that will be used. */
    @Nullable private final String userAgent;
    /** An optional CacheControl. */
    @Nullable private final CacheControl cacheControl;
    /** Default request headers that will always be set. */
    @Nullable private final RequestProperties defaultRequestProperties;
    /** Initial request headers that will be set, per open. */
    @NonNull private final RequestProperties requestProperties;

    // Despite its name, this holds the time limit in nanoseconds.
    private long timeToWaitFortTsSegmentRequestsToCompleteInSeconds;
    /**
     * This is captured in open() only for TS segment requests, and the time limit is measured
     * against it for the whole open and read cycle.
     */
    private long requestStartTimeInNanoSeconds;
    private DataSpec dataSpec;
    private long bytesToRead;

    public long getBytesToRead() {
        return bytesToRead;
    }

    public CustomOkDataSource(
            @NonNull Call.Factory callFactory,
            @Nullable String userAgent,
            @Nullable Predicate<String> contentTypePredicate,
            boolean enableLimitingTsSegmentRequestsFeature,
            long timeToWaitFortTsSegmentRequestsToCompleteInSeconds) {
        this(callFactory, userAgent, contentTypePredicate, null, null, enableLimitingTsSegmentRequestsFeature, timeToWaitFortTsSegmentRequestsToCompleteInSeconds);
    }

    public CustomOkDataSource(
            @NonNull Call.Factory callFactory,
            @Nullable String userAgent,
            @Nullable Predicate<String> contentTypePredicate,
            @Nullable CacheControl cacheControl,
            @Nullable RequestProperties defaultRequestProperties,
            boolean enableLimitingTsSegmentRequestsFeature,
            long timeToWaitFortTsSegmentRequestsToCompleteInSeconds) {
        super(/* isNetwork= */ true);
        this.callFactory = callFactory;
        this.userAgent = userAgent;
        this.contentTypePredicate = contentTypePredicate;
        this.cacheControl = cacheControl;
        this.defaultRequestProperties = defaultRequestProperties;
        this.requestProperties = new RequestProperties();
        this.enableLimitingTsSegmentRequestsFeature = enableLimitingTsSegmentRequestsFeature;
        // The caller passes seconds and the value is stored in nanoseconds; for example 3 becomes
        // 3_000_000_000.
        if (C.TIME_UNSET == timeToWaitFortTsSegmentRequestsToCompleteInSeconds) {
            this.timeToWaitFortTsSegmentRequestsToCompleteInSeconds = DEFAULT_REQUEST_READ_TIME_LIMIT_NANO_SECONDS;
        } else {
            this.timeToWaitFortTsSegmentRequestsToCompleteInSeconds = TimeUnit.NANOSECONDS.convert(timeToWaitFortTsSegmentRequestsToCompleteInSeconds, TimeUnit.SECONDS);
        }
        tsRequestFilter = new TsRequestFilter();
    }

    @Override
    @Nullable
    public Uri getUri() {
        return response == null ? null : Uri.parse(response.request().url().toString());
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return response == null ? Collections.emptyMap() : response.headers().toMultimap();
    }

    @Override
    public void setRequestProperty(String name, String value) {
        Assertions.checkNotNull(name);
        Assertions.checkNotNull(value);
        requestProperties.set(name, value);
    }

    @Override
    public void clearRequestProperty(String name) {
        Assertions.checkNotNull(name);
        requestProperties.remove(name);
    }

    @Override
    public void clearAllRequestProperties() {
        requestProperties.clear();
    }

    @Override
    public int getResponseCode() {
        return response == null ? -1 : response.code();
    }

    /**
     * Opens the source to read the specified data.
     */
    @Override
    public long open(DataSpec dataSpec) throws HttpDataSourceException {
        // This must run before makeRequest(), because a malformed URL error depends on the flag to
        // choose TsRequestException.
        if (enableLimitingTsSegmentRequestsFeature) {
            runTsSegmentTimeChecks = tsRequestFilter.isUrlForTsSegments(dataSpec.uri.toString());
        }
        if (runTsSegmentTimeChecks) {
            requestStartTimeInNanoSeconds = System.nanoTime();
        }

        this.dataSpec = dataSpec;
        this.bytesRead = 0;
        this.bytesSkipped = 0;

        Request request = makeRequest(dataSpec);

        Response response;
        ResponseBody responseBody;
        try {
            // transferInitializing() must come before the call executes, and transferStarted()
            // only after a successful open, which keeps listener callbacks in pairs.
            transferInitializing(dataSpec);
            response = callFactory.newCall(request).execute();
            this.response = response;
            // checkNotNull throws if the body is null, so the later null checks on responseBody
            // never fire.
            responseBody = Assertions.checkNotNull(response.body());
            responseByteStream = responseBody == null ? null : responseBody.byteStream();
        } catch (IOException e) {
            closeConnectionQuietly();
            String errorMessage = "Unable to connect to " + dataSpec.uri.toString();
            if (runTsSegmentTimeChecks) {
                throw new TsRequestException(errorMessage, e, dataSpec, HttpDataSourceException.TYPE_OPEN);
            } else {
                throw new HttpDataSourceException(errorMessage, e, dataSpec, HttpDataSourceException.TYPE_OPEN);
            }
        }
        // The time limit is checked after connecting and again after validation, so a slow
        // handshake fails the open even though the response arrived.
        throwExceptionIfRequestTimeSurpassed(dataSpec, HttpDataSourceException.TYPE_OPEN);

        // Check for a valid response code.
        int responseCode = response.code();
        if (!response.isSuccessful()) {
            Map<String, List<String>> headers = response.headers().toMultimap();
            // Headers are copied before closing, because closeConnectionQuietly() clears response.
            closeConnectionQuietly();
            // A 416 status is tagged with POSITION_OUT_OF_RANGE so that callers can tell a bad
            // seek position from other HTTP errors.
            IOException cause = HTTP_RANGE_NOT_SATISFIABLE == responseCode
                    ? new DataSourceException(DataSourceException.POSITION_OUT_OF_RANGE) : null;
            InvalidResponseCodeException exception =
                    new HttpDataSource.InvalidResponseCodeException(
                            responseCode, response.message(), cause, headers, dataSpec, Util.EMPTY_BYTE_ARRAY);

            if (runTsSegmentTimeChecks) {
                throw new TsRequestException(response.message(), exception, dataSpec, HttpDataSourceException.TYPE_OPEN);
            } else {
                throw exception;
            }
        }

        // Check for a valid content type.
        MediaType mediaType = responseBody == null ? null : responseBody.contentType();
        // A missing content type is tested as "", so a predicate that rejects "" will reject such
        // responses.
        String contentType = mediaType != null ? mediaType.toString() : "";
        if (contentTypePredicate != null && !contentTypePredicate.test(contentType)) {
            closeConnectionQuietly();
            InvalidContentTypeException exception =
                    new HttpDataSource.InvalidContentTypeException(contentType, dataSpec);

            if (runTsSegmentTimeChecks) {
                throw new TsRequestException(contentType, exception, dataSpec, HttpDataSourceException.TYPE_OPEN);
            } else {
                throw exception;
            }
        }
        throwExceptionIfRequestTimeSurpassed(dataSpec, HttpDataSourceException.TYPE_OPEN);

        // If we requested a range starting from a non-zero position and received a 200 rather than a
        // 206, then the server does not support partial requests. We'll need to manually skip to
        // the requested position.
        bytesToSkip = responseCode == 200 && dataSpec.position != 0 ? dataSpec.position : 0;

        // Determine the length of the data to be read, after skipping.
        if (dataSpec.length != C.LENGTH_UNSET) {
            bytesToRead = dataSpec.length;
        } else {
            // For example, with a Content-Length of 1000 on a 200 response and a position of 300,
            // bytesToRead is 700.
            long contentLength = responseBody == null ? C.LENGTH_UNSET : responseBody.contentLength();
            bytesToRead =
                    contentLength == C.LENGTH_UNSET ? C.LENGTH_UNSET : (contentLength - bytesToSkip);
        }

        opened = true;
        transferStarted(dataSpec);

        return bytesToRead;
    }

    private void throwExceptionIfRequestTimeSurpassed(DataSpec dataSpec, int type) throws TsRequestException {
        // The budget covers open, skip and every read together; the remaining time is not reset
        // between read() calls.
        if (runTsSegmentTimeChecks && System.nanoTime() - requestStartTimeInNanoSeconds >= timeToWaitFortTsSegmentRequestsToCompleteInSeconds) {
            closeConnectionQuietly();
            throw new TsRequestException(dataSpec, type);
        }
    }


    /**
     * Reads up to {@code length} bytes of data and stores them into {@code buffer}, starting at index
     * {@code offset}.
     *
     * <p>This method blocks until at least one byte of data can be read, the end of the opened range
     * is detected, or an exception is thrown.
     *
     * @param buffer The buffer into which the read data should be stored.
     * @param offset The start offset into {@code buffer} at which data should be written.
     * @param readLength The maximum number of bytes to read.
     * @return The number of bytes read, or {@link C#RESULT_END_OF_INPUT} if the end of the opened
     *     range is reached.
     * @throws HttpDataSourceException If an error occurs reading from the source.
     */
    @Override
    public int read(byte[] buffer, int offset, int readLength) throws HttpDataSourceException {
        try {
            skipInternal();
            return readInternal(buffer, offset, readLength);
        } catch (IOException e) {
            // With checks off, every IOException is wrapped as a TYPE_READ
            // HttpDataSourceException. With checks on, an existing TsRequestException is rethrown
            // unchanged so it is not wrapped twice.
            if (!runTsSegmentTimeChecks) {
                throw new HttpDataSourceException(e, dataSpec, HttpDataSourceException.TYPE_READ);
            } else {
                if (e instanceof TsRequestException) {
                    throw (TsRequestException) e;
                } else {
                    throw new TsRequestException(e, dataSpec, HttpDataSourceException.TYPE_READ);
                }
            }
        }
    }

    @Override
    public void close() throws HttpDataSourceException {
        // The opened guard makes a repeated close() a no-op and keeps transferEnded() from firing
        // twice. The connection is still closed quietly on failed opens.
        if (opened) {
            opened = false;
            transferEnded();

            closeConnectionQuietly();
        }
    }

    /**
     * Returns the current number of bytes that have been skipped since the most recent call to {@link
     * #open(DataSpec)}.
     */
    protected final long bytesSkipped() {
        return bytesSkipped;
    }

    /**
     * Returns the current number of bytes that have been read since the most recent call to {@link
     * #open(DataSpec)}.
     */
    protected final long bytesRead() {
        return bytesRead;
    }

    /**
     * Returns the number of bytes that are still to be read for the current {@link #open(DataSpec)}
     * call.
     */
    protected final long bytesRemaining() {
        // C.LENGTH_UNSET is passed through unchanged instead of being treated as a number.
        return bytesToRead == C.LENGTH_UNSET ? bytesToRead : bytesToRead - bytesRead;
    }


    private Request makeRequest(DataSpec dataSpec) throws HttpDataSourceException {
        long position = dataSpec.position;
        long length = dataSpec.length;
        boolean allowGzip = dataSpec.isFlagSet(DataSpec.FLAG_ALLOW_GZIP);

        Request.Builder builder = new Request.Builder();
        HttpUrl url = HttpUrl.parse(dataSpec.uri.toString());
        if (url == null) {
            String errorMessage = "Malformed URL";
            if (runTsSegmentTimeChecks) {
                throw new TsRequestException(errorMessage, dataSpec, HttpDataSourceException.TYPE_OPEN);
            } else {
                throw new HttpDataSourceException(errorMessage, dataSpec, HttpDataSourceException.TYPE_OPEN);
            }
        }
        builder.url(url);

        if (cacheControl != null) {
            builder.cacheControl(cacheControl);
        }
        if (defaultRequestProperties != null) {
            // Default headers go first and per-open properties second; builder.header() replaces,
            // so a per-open value wins for the same name.
            for (Map.Entry<String, String> property : defaultRequestProperties.getSnapshot().entrySet()){
                builder.header(property.getKey(), property.getValue());
            }
        }
        for (Map.Entry<String, String> property : requestProperties.getSnapshot().entrySet()){
            builder.header(property.getKey(), property.getValue());
        }
        // The Range header is left out only for a whole-resource request. For example, position
        // 100 with length 50 gives "bytes=100-149", and position 100 with an unset length gives
        // "bytes=100-".
        if (!(position == 0 && length == C.LENGTH_UNSET)) {
            String rangeRequest = "bytes=" + position + "-";
            if (length != C.LENGTH_UNSET) {
                rangeRequest += (position + length - 1);
            }
            builder.addHeader("Range", rangeRequest);
        }
        if (userAgent != null) {
            builder.addHeader("User-Agent", userAgent);
        }
        // When gzip is not allowed, identity encoding keeps the byte offsets in Range matched to
        // the raw bytes.
        if (!allowGzip) {
            builder.addHeader("Accept-Encoding", "identity");
        }

        RequestBody requestBody = null;
        if (dataSpec.httpBody != null) {
            // POST always gets a body, an empty one if needed, since OkHttp requires a body for
            // POST.
            requestBody = RequestBody.create(/* contentType= */ null, dataSpec.httpBody);
        } else if (dataSpec.httpMethod == DataSpec.HTTP_METHOD_POST) {
            requestBody = RequestBody.create(/* contentType= */ null, Util.EMPTY_BYTE_ARRAY);
        }
        builder.method(dataSpec.getHttpMethodString(), requestBody);
        return builder.build();
    }

    private void skipInternal() throws IOException {
        // This is the fast path once the skip is done, or when the server honoured the Range and
        // bytesToSkip is 0.
        if (bytesSkipped == bytesToSkip) {
            return;
        }

        throwExceptionIfRequestTimeSurpassed(dataSpec, HttpDataSourceException.TYPE_READ);

        // Acquire the shared skip buffer.
        byte[] skipBuffer = SKIP_BUFFER;
        while (bytesSkipped != bytesToSkip) {
            int readLength = (int) Math.min(bytesToSkip - bytesSkipped, skipBuffer.length);
            int read = Util.castNonNull(responseByteStream).read(skipBuffer, 0, readLength);
            // The interrupt flag is checked and cleared after each blocking read so that a
            // cancelled load stops skipping quickly.
            if (Thread.interrupted()) {
                String errorMessage = "SkipInternal: EOF";
                if (runTsSegmentTimeChecks) {
                    throw new TsRequestException(errorMessage, new InterruptedIOException(), dataSpec, HttpDataSourceException.TYPE_READ);
                } else {
                    throw new InterruptedIOException();
                }
            }
            if (read == -1) {
                String errorMessage = "SkipInternal: EOF";
                if (runTsSegmentTimeChecks) {
                    throw new TsRequestException(errorMessage, new EOFException(), dataSpec, HttpDataSourceException.TYPE_READ);
                } else {
                    throw new EOFException();
                }
            }
            throwExceptionIfRequestTimeSurpassed(dataSpec, HttpDataSourceException.TYPE_READ);

            bytesSkipped += read;
            bytesTransferred(read);
        }
    }

    /**
     * Reads up to {@code length} bytes of data and stores them into {@code buffer}, starting at index
     * {@code offset}.
     *
     * <p>This method blocks until at least one byte of data can be read, the end of the opened range
     * is detected, or an exception is thrown.
     *
     * @param buffer The buffer into which the read data should be stored.
     * @param offset The start offset into {@code buffer} at which data should be written.
     * @param readLength The maximum number of bytes to read.
     * @return The number of bytes read, or {@link C#RESULT_END_OF_INPUT} if the end of the opened
     *     range is reached.
     * @throws IOException If an error occurs reading from the source.
     */
    private int readInternal(byte[] buffer, int offset, int readLength) throws IOException {
        // A request for zero bytes returns 0 before any end-of-input check or time check.
        if (readLength == 0) {
            return 0;
        } else if (bytesToRead != C.LENGTH_UNSET) {
            long bytesRemaining = bytesToRead - bytesRead;
            if (bytesRemaining == 0) {
                return C.RESULT_END_OF_INPUT;
            }
            // The read is capped to the bytes remaining, so it never goes past the requested
            // range. The cast is safe because the result is at most readLength.
            readLength = (int) Math.min(readLength, bytesRemaining);
        }

        throwExceptionIfRequestTimeSurpassed(dataSpec, HttpDataSourceException.TYPE_READ);

        int read = Util.castNonNull(responseByteStream).read(buffer, offset, readLength);
        if (read == -1) {
            // With a known length, an early end of stream is an error. With an unknown length, it
            // is a normal end of input.
            if (bytesToRead != C.LENGTH_UNSET) {
                // End of stream reached having not read sufficient data.
                String errorMessage = "ReadInternal: EOF";
                if (runTsSegmentTimeChecks) {
                    throw new TsRequestException(errorMessage, new EOFException(), dataSpec, HttpDataSourceException.TYPE_READ);
                } else {
                    throw new EOFException();
                }
            }
            return C.RESULT_END_OF_INPUT;
        }

        throwExceptionIfRequestTimeSurpassed(dataSpec, HttpDataSourceException.TYPE_READ);

        bytesRead += read;
        bytesTransferred(read);
        return read;
    }

    /**
     * Closes the current connection quietly, if there is one.
     */
    private void closeConnectionQuietly() {
        // The body is closed before the response. Afterwards response is null, which getUri(),
        // getResponseHeaders() and getResponseCode() report as no connection.
        if (response != null) {
            ResponseBody body = response.body();
            if (body != null) {
                body.close() ;
            }
            response.close();
            response = null;
        }
        responseByteStream = null;
    }


    /** The response currently being read. */
    @Nullable private Response response;
    /** The stream being read. Not null when the source is open. */
    @Nullable private InputStream responseByteStream;
    /** Whether the source is currently opened. */
    private boolean opened;
    /** The number of bytes that have been read. */
    private long bytesRead;
    /** The number of bytes that have been skipped. */
    private long bytesSkipped;
    /** The number of bytes to skip before reading. */
    private long bytesToSkip;
    private static final boolean DEBUGGING_TOGGLED_ON = false;
    private static final byte[] SKIP_BUFFER = new byte[4096];
}
