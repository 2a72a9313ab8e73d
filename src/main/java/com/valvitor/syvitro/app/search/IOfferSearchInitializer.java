/*
 * Contract for building OfferSearch objects, either from a preset chosen by an OfferSearchEnum or
 * as a field-by-field copy of another search.
 */
package com.valvitor.syvitro.app.search;

import com.valvitor.syvitro.app.search.entitiesORM.OfferSearch;
import com.valvitor.syvitro.crosscutting.enums.OfferSearchEnum;

public interface IOfferSearchInitializer {
    OfferSearch getOfferSearch(OfferSearchEnum searchEnum);
    OfferSearch getCopy(OfferSearch search);
}
