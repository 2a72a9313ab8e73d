/*
 * Checked exception without message or cause; callers must catch or declare it.
 */
package com.valvitor.syvitro.app.exceptions;

public class FileNotFound extends Exception {
	public FileNotFound() {
		super();
	}
}
