/*
 * Adds a single openDeepLink action to the base presentation-model contract.
 */
package com.valvitor.syvitro.app.presentationmodels;

public interface IDeepLinkParserPresentationModel extends IPresentationModel {

    void openDeepLink();

}
