/*
 * Contract reporting whether a language deletion succeeded and which language id it concerned.
 */
package com.valvitor.syvitro.domain.events;

public interface ILanguageDeletedEvent {
    boolean isSuccess();
    String getLanguageId();
}
