/*
 * Adds no members; it uses the replace-job-experience contract unchanged.
 */
package com.valvitor.syvitro.app.presentationmodels;

public interface IAddJobExperiencePresentationModel extends IReplaceJobExperiencePresentationModel {}
