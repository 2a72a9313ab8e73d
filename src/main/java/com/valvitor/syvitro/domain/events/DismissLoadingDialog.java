package com.valvitor.syvitro.domain.events;

/**
 * Event to signal interested UI components that the
 * current Blocking UI dialog has to be dismissed
 */
public class DismissLoadingDialog {
}
