/*
 * Checked exception with no message or cause, signalled purely by its type.
 */
package com.valvitor.syvitro.app.exceptions;

public class FileLengthExceededException extends Exception {
    public FileLengthExceededException() {
        super();
    }
}
