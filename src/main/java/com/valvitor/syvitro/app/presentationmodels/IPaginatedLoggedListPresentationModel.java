/*
 * Adds no members to the paginated list contract.
 */
package com.valvitor.syvitro.app.presentationmodels;

public interface IPaginatedLoggedListPresentationModel<T> extends IPaginatedListPresentationModel {
}
