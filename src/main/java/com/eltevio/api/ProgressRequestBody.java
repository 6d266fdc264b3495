/*
 * Wraps a request body so its listener learns the total number of bytes sent so far, after each
 * write reaches the real sink. Content type and length come unchanged from the wrapped body.
 */
package com.eltevio.api;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * A request body that tells its listener how many bytes have been sent so far.
 */
public class ProgressRequestBody extends RequestBody {
    public interface ProgressListener {
        void transferred(long num);
    }

    private final RequestBody body;
    private final ProgressListener listener;

    public ProgressRequestBody(RequestBody body, ProgressListener listener) {
        this.body = body;
        this.listener = listener;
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
        // The forwarding sink sits behind a buffer, so the count grows by the chunks the buffer
        // hands on, not by each small write of the body.
        BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
            long written;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written += byteCount;
                listener.transferred(written);
            }
        });
        body.writeTo(counting);
        // Without this flush, bytes still held in the buffer would neither reach the sink nor be
        // counted.
        counting.flush();
    }
}
