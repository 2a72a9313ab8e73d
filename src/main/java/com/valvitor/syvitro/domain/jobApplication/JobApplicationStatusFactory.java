/*
 * Maps a job application to a single display status by testing its match-process status, its
 * company folder and its seen flag in a fixed priority order.
 */
package com.valvitor.syvitro.domain.jobApplication;

import com.valvitor.syvitro.crosscutting.enums.CompanyOfferFolderEnum;
import com.valvitor.syvitro.crosscutting.enums.JobApplicationStatus;
import com.valvitor.syvitro.crosscutting.enums.MatchProcessStatusEnum;
import com.valvitor.syvitro.domain.entities.JobApplication;

public class JobApplicationStatusFactory {
    protected JobApplicationStatusFactory() {
    }

    /**
     * The first test that matches wins, so the order sets precedence. An application whose status
     * is Ended but whose folder is Finalist yields DiscardedOrFinished, and one in the Selected
     * folder that is also seen yields InProgress. Only an unseen application outside every checked
     * folder ends up as Applied.
     */
    public static JobApplicationStatus getStatusFromApplication(JobApplication jobApplication) {
        return isDiscarded(jobApplication) ? JobApplicationStatus.DiscardedOrFinished :
                isFinalist(jobApplication) ? JobApplicationStatus.Finalist :
                        isInProgress(jobApplication) ? JobApplicationStatus.InProgress :
                                hasBeenSeen(jobApplication) ? JobApplicationStatus.HasBeenSeen :
                                        JobApplicationStatus.Applied;
    }

    private static boolean isDiscarded(JobApplication jobApplication) {
        // Either an ended match process or the Discarded folder counts as discarded.
        return jobApplication.statusId == MatchProcessStatusEnum.Ended.getValue() ||
                jobApplication.companyFolderId == CompanyOfferFolderEnum.Discarded.getValue();
    }

    private static boolean isFinalist(JobApplication jobApplication) {
        return jobApplication.companyFolderId == CompanyOfferFolderEnum.Finalist.getValue();
    }

    private static boolean isInProgress(JobApplication jobApplication) {
        return jobApplication.companyFolderId == CompanyOfferFolderEnum.Selected.getValue();
    }

    private static boolean hasBeenSeen(JobApplication jobApplication) {
        return jobApplication.isSeen;
    }
}
