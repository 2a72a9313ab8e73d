/*
 * Unchecked exception that carries only a message, so callers need not declare or catch it.
 */
package com.syvitro.library.domain.exceptions;

public class RestClientException extends RuntimeException {

    public RestClientException(String message) {
        super(message);
    }
}
