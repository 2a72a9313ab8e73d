/*
 * Adds nothing to the education replace contract, so an update reuses it whole.
 */
package com.valvitor.syvitro.app.presentationmodels;

public interface IUpdateEducationPresentationModel extends IReplaceEducationPresentationModel {
}
