/*
 * Holds a caught error's details as plain public fields, split into the error itself and its
 * cause, each with a message and a stack trace. The constructor stores every argument as given,
 * and isValid decides whether the record holds enough to be sent.
 */
package com.syvitro.library.domain.exceptions;

import com.syvitro.library.crosscutting.utils.StringUtils;

/**
 * An exception caught in the app, in the form that is published to the API (/v1/exceptions).
 */
public class PublisherException {
    public String platform;
    public String className;
    public String methodName;
    public String errorMessage;
    public StackTraceElement[] stackTrace;
    public String causeMessage;
    public StackTraceElement[] causeStackTrace;

    public PublisherException(String platform, String className, String methodName, String errorMessage,
                              StackTraceElement[] stackTrace, String causeMessage, StackTraceElement[] causeStackTrace) {
        this.platform = platform;
        this.className = className;
        this.methodName = methodName;
        this.errorMessage = errorMessage;
        // Arrays are stored by reference, so later changes the caller makes to them show here too.
        this.stackTrace = stackTrace;
        this.causeMessage = causeMessage;
        this.causeStackTrace = causeStackTrace;
    }

    /**
     * True only when class name, method name and error message are all non-empty by
     * StringUtils.isEmpty; platform and both cause fields may be missing.
     */
    public boolean isValid() {
        return !StringUtils.isEmpty(className) && !StringUtils.isEmpty(methodName) && !StringUtils.isEmpty(errorMessage);
    }
}
