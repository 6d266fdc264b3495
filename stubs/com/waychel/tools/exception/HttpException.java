package com.waychel.tools.exception;

/**
 * Stand-in for the private com.waychel.tools library's failed HTTP request.
 */
public class HttpException extends Exception {

    public HttpException(String message) {
        super(message);
    }
}
