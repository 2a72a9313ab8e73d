package com.syvitro.library.domain.exceptions;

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
        this.stackTrace = stackTrace;
        this.causeMessage = causeMessage;
        this.causeStackTrace = causeStackTrace;
    }

    public boolean isValid() {
        return !isEmpty(className) && !isEmpty(methodName) && !isEmpty(errorMessage);
    }

    private static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
