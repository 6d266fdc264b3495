/*
 * Wraps a request body so an upload reports bytes written, the total length and a done flag. All
 * writing goes through a ProgressRequestBody, whose running count is turned into these three
 * values; the content type and length pass straight through.
 */
package com.eltevio.api;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * A request body that tells its listener the bytes written, the whole length and when it is done.
 */
public class CountingRequestBody extends RequestBody {
    public interface ProgressListener {
        void onRequestProgress(long bytesWritten, long contentLength, boolean done);
    }

    private final ProgressRequestBody body;

    public CountingRequestBody(RequestBody delegate, ProgressListener listener) {
        body = new ProgressRequestBody(delegate, num -> {
            // The length is read again on every report; if the delegate throws, it stays -1, and
            // done, which needs the count to equal it, stays false.
            long length = -1;
            try {
                length = delegate.contentLength();
            } catch (IOException ignored) {
            }
            listener.onRequestProgress(num, length, num == length);
        });
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        body.writeTo(sink);
    }
}
