/*
 * Declares a report model that exposes candidate counts keyed by status.
 */
package com.valvitor.syvitro.app.presentationmodels;

import java.util.Map;

public interface IJobApplicationReportPresentationModel extends IPresentationModel {
    public Map<Integer, Integer> getTotalCandidateAppliedByStatus();
}
