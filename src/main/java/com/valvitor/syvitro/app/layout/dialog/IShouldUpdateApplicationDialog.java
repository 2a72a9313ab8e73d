/*
 * Marks the update dialog that offers a "not now" button as its own dialog type.
 */
package com.valvitor.syvitro.app.layout.dialog;

public interface IShouldUpdateApplicationDialog extends IDialog {
}
