/*
 * Lists five offer-search modes as plain constants with no attached data.
 */
package com.valvitor.syvitro.crosscutting.enums;

public enum OfferSearchEnum {
    Basic,
    Extended,
    MyAccount,
    All,
    Empty
}
