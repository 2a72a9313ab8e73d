package com.valvitor.syvitro.app.services;

/**
 * Marks the pagination service that reads ids from job offers.
 */
public interface IJobDetailPaginationFromJobOfferService extends IDetailPaginationService
{
}
