package com.eltevio.api;

/**
 * A failed request as the screens show it: the cause's message, or a plain network notice.
 */
public class ApiException extends Exception {

    public ApiException(Throwable cause) {
        // A cause without a message still gives the screens text to show: the fixed network
        // notice.
        super(cause.getMessage() != null ? cause.getMessage() : "网络异常，请稍后重试", cause);
    }

    /**
     * These four getters all return the same message under different names.
     */
    public String getErrorMessage() {
        return getMessage();
    }

    public String getErrorMsg() {
        return getMessage();
    }

    public String getDisplayMessage() {
        return getErrorMsg();
    }

    public String getMsg() {
        return getMessage();
    }
}
