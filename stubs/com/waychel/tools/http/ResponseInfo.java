package com.waychel.tools.http;

/**
 * Stand-in for the private com.waychel.tools library's HTTP answer: the body that came back.
 */
public class ResponseInfo<T> {
    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
