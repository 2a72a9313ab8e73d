/*
 * Only redeclares isLogged from the base contract.
 */
package com.valvitor.syvitro.app.presentationmodels;

public interface IRegisterBoxPresentationModel extends IPresentationModel {
    @Override
    boolean isLogged();
}
