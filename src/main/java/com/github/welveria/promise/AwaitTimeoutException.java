package com.github.welveria.promise;

/**
 * Thrown by Promise.get when waiting ends without an outcome: timed out, or interrupted (then the
 * cause is the InterruptedException).
 */
public class AwaitTimeoutException extends Exception {
    public AwaitTimeoutException(Throwable cause) {
        super(cause);
    }
}
