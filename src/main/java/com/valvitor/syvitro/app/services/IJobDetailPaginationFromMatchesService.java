package com.valvitor.syvitro.app.services;

/**
 * Marks the pagination service that reads ids from matches listings.
 */
public interface IJobDetailPaginationFromMatchesService extends IDetailPaginationService
{
}
