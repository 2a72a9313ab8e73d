package com.valvitor.syvitro.app.utils;

import java.util.Date;

/**
 * Turns dates into the short texts shown on offer and application screens.
 */
public interface IDateParser {
    String getDayAndMonth(Date date);

    String getFutureDateAsString(Date date);
}
