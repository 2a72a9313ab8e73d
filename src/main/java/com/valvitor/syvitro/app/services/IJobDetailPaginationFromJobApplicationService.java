package com.valvitor.syvitro.app.services;

/**
 * Marks the pagination service that reads ids from job applications.
 */
public interface IJobDetailPaginationFromJobApplicationService extends IDetailPaginationService
{

}
