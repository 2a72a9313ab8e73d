/*
 * Specializes IBaseFactory for dictionaries; the redeclared get has the same signature and only
 * adds the SuggestOrigin annotation to its parameter.
 */
package com.valvitor.syvitro.app.core.suggest.factories;

import com.valvitor.syvitro.app.core.IBaseFactory;
import com.valvitor.syvitro.app.core.suggest.annotations.SuggestOrigin;
import com.valvitor.syvitro.crosscutting.enums.IDictionaryEnum;

public interface IDictionarySuggestFactory extends IBaseFactory<IDictionaryEnum> {

    IDictionaryEnum get(@SuggestOrigin int forSuggestOrigin);
}
