/*
 * Contract for requesting a report on one job application by its id; the method returns nothing.
 */
package com.valvitor.syvitro.domain.services;

public interface IJobApplicationReportService {

    void getAsync(String applicationId);
}
