/*
 * Pairs an integer error code with the Throwable that caused it, as a mutable holder whose fields
 * can be replaced after construction.
 */
package com.tg.live.error;

/**
 * Wrap error
 */
public class ErrorInfo {
    int code;
    Throwable error;

    public ErrorInfo(int code, Throwable error) {
        this.code = code;
        this.error = error;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Throwable getError() {
        return error;
    }

    public void setError(Throwable e) {
        error = e;
    }
}
