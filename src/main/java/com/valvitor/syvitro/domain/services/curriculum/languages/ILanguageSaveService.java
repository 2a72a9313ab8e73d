/*
 * Declares no methods, so it places no requirement on any implementing type.
 */
package com.valvitor.syvitro.domain.services.curriculum.languages;

public interface ILanguageSaveService {
}
