/*
 * Implementers share one Logs instance through the interface constant log.
 */
package com.syvitro.library.crosscutting.utils;

public interface ILoggable {

    ILogs log = new Logs();
}
