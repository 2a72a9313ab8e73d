/*
 * Marks the update dialog without a cancel button as its own dialog type.
 */
package com.valvitor.syvitro.app.layout.dialog;

public interface IMustUpdateApplicationDialog extends IDialog {
}
