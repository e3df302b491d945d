/* Replacement for Fast Android Networking: a failed request (no answer, or an HTTP error code). */
package com.androidnetworking.error;

public class ANError extends Exception {

    private final int errorCode;

    public ANError(String message, int errorCode, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
