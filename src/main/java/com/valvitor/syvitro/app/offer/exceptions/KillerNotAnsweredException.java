/*
 * Checked exception type with no fields or messages of its own.
 */
package com.valvitor.syvitro.app.offer.exceptions;

public class KillerNotAnsweredException extends Exception {
}
