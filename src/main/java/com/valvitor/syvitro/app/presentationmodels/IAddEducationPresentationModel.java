/*
 * Adds no members; it uses the replace-education contract unchanged.
 */
package com.valvitor.syvitro.app.presentationmodels;

public interface IAddEducationPresentationModel extends IReplaceEducationPresentationModel {}
