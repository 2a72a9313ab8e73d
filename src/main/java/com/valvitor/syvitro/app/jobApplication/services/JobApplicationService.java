/*
 * Sits between callers working with JobApplication entities and the repository created in the
 * constructor, which every method shares. It rejects null or empty input, converts entities to
 * specifications and rows back to entities, and stamps the date and status on single saves.
 * Lookups run only for a logged-in candidate with a non-empty offer id. Batch saves also set an
 * analytics user property saying whether any application in the batch is active.
 */
package com.valvitor.syvitro.app.jobApplication.services;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.app.candidate.service.LoginService;
import com.valvitor.syvitro.app.jobApplication.entitiesORM.JobOfferApplied;
import com.valvitor.syvitro.app.jobApplication.repositories.IJobApplicationRepository;
import com.valvitor.syvitro.app.jobApplication.repositories.JobApplicationRepository;
import com.valvitor.syvitro.app.jobApplication.specifications.JobApplicationSpecification;
import com.valvitor.syvitro.crosscutting.enums.MatchProcessStatusEnum;
import com.valvitor.syvitro.crosscutting.utils.ValidationParams;
import com.valvitor.syvitro.data.entities.JobApplication;
import com.valvitor.syvitro.kotlin.enums.IFirebaseUserProperties;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings("unused")
public class JobApplicationService implements IJobApplicationService, IFirebaseUserProperties {

    private final IJobApplicationRepository jobApplicationRepository;

    public JobApplicationService() {
        this.jobApplicationRepository = new JobApplicationRepository();
    }

    @Override
    public void truncateJobOffersApplied() {
        jobApplicationRepository.truncateJobOffersApplied();
    }

    @Override
    public void saveJobOfferApplied(List<JobApplication> jobApplications) {

        // For a null or empty list, nothing is cleared or stored, so earlier rows remain, and the
        // property is reported as "false".
        if (canSaveIds(jobApplications)) {
            List<JobApplicationSpecification> specifications = getSpecifications(jobApplications);
            // The property is computed from the raw entities before the repository call, so it is
            // sent even if the save then fails.
            setUserProperties("has_job_applied", jobApplications);
            jobApplicationRepository.saveJobOfferApplied(specifications);
        } else {
            setUserProperties("has_job_applied", new ArrayList<>());
        }
    }


    @Override
    public void updateAppliesRemoved(List<JobApplication> jobApplies) {
        // A null or empty list does nothing; no rows change.
        if (canSaveIds(jobApplies)) {
            List<JobApplicationSpecification> specifications = getSpecifications(jobApplies);
            jobApplicationRepository.updateAppliesStatusRemoved(specifications);
        }
    }

    private List<JobApplicationSpecification> getSpecifications(List<JobApplication> jobApplications) {
        List<JobApplicationSpecification> specifications = new ArrayList<>();

        for (JobApplication jobApplication : jobApplications) {
            JobApplicationSpecification specification = getSpecification(jobApplication);
            specifications.add(specification);
        }
        return specifications;
    }

    @Override
    public void saveJobOfferApplied(JobApplication jobApplication) {
        if (jobApplication != null) {
            Calendar calendar = Calendar.getInstance();
            // This overwrites the caller's entity with the current time and the Recruiting status
            // before it is converted, so the caller sees both changes.
            jobApplication.applicationDate = calendar.getTime();
            jobApplication.candidateStatusId = MatchProcessStatusEnum.Recruiting.getValue();
            JobApplicationSpecification specification = getSpecification(jobApplication);
            // Any row with this application id is deleted first because the insert below skips
            // rows whose unique ids already exist. Without this step, the old date and status
            // would survive a re-application.
            jobApplicationRepository.dropJobOfferApplied(jobApplication.id);
            jobApplicationRepository.saveJobOfferApplied(specification);
        }
    }

    private JobApplicationSpecification getSpecification(JobApplication jobApplication) {
        JobApplicationSpecification specification = new JobApplicationSpecification();

        // Empty ids are left unset on the specification instead of being copied as empty strings.
        if (canSaveId(jobApplication.jobOfferId))
            specification.setJobOfferId(jobApplication.jobOfferId);

        if (canSaveId(jobApplication.id))
            specification.setJobApplicationId(jobApplication.id);

        specification.setCandidateStatusId(jobApplication.candidateStatusId);
        specification.setApplicationDate(jobApplication.applicationDate);
        specification.setIsReapplicable(jobApplication.isReapplicable);

        return specification;
    }

    private boolean canSaveIds(List<JobApplication> jobApplications) {
        // Returns false for a null list or a list of size zero, and true otherwise.
        return !(jobApplications == null || jobApplications.size() <= 0);
    }

    private boolean canSaveId(String id) {
        return !ValidationParams.isEmptyString(id);
    }

    @Override
    public JobApplication get(String jobOfferId) {
        JobApplication jobApplication = null;
        if (canGetIfJobOfferIsApplied(jobOfferId)) {
            JobOfferApplied jobOfferApplied = jobApplicationRepository.get(jobOfferId);
            // When logged in with an id but no stored row, this returns an empty JobApplication,
            // not null. Null is returned only when the precondition fails.
            jobApplication = getJobApplicationFromOfferApplied(jobOfferApplied);
        }
        return jobApplication;
    }

    @Override
    public boolean isJobOfferIdApplied(String jobOfferId) {
        // Short-circuit evaluation skips the query when the candidate is logged out or the id is
        // empty.
        return canGetIfJobOfferIsApplied(jobOfferId) && jobApplicationRepository.get(jobOfferId) != null;
    }

    @Override
    public void deleteJobOfferApplied(String jobApplicationId) {
        if (canSaveId(jobApplicationId)) {
            jobApplicationRepository.dropJobOfferApplied(jobApplicationId);
        }
    }

    private boolean canGetIfJobOfferIsApplied(String jobOfferId) {
        return LoginService.isLogged() && !ValidationParams.isEmptyString(jobOfferId);
    }

    private JobApplication getJobApplicationFromOfferApplied(JobOfferApplied jobOfferApplied) {
        JobApplication jobApplication = new JobApplication();
        if (jobOfferApplied != null) {
            jobApplication.id = jobOfferApplied.getJobApplicationId();
            jobApplication.jobOfferId = jobOfferApplied.getJobOfferId();
            jobApplication.applicationDate = jobOfferApplied.getApplicationDate();
            jobApplication.candidateStatusId = jobOfferApplied.getCandidateStatusId();
            jobApplication.isReapplicable = jobOfferApplied.getIsReapplicable();
        }
        return jobApplication;
    }

    @Override
    public void setUserProperties(@Nullable String propName, @NotNull List<?> data) {
        // Example: statuses [2, 4] stop at the second element and give true. Statuses [2, 3] or an
        // empty list give false.
        boolean idJobApplieds = false;
        if (data.size() > 0)
            for (Object obj : data) {
                // Every element must be a JobApplication; any other type throws ClassCastException
                // here.
                JobApplication application = (JobApplication) obj;
                // status ids 1 and 4 count as an active application
                if (application.candidateStatusId == 1 ||
                        application.candidateStatusId == 4) {

                    idJobApplieds = true;
                    break;
                }
            }

        // The property value is the string "true" or "false".
        App.firebaseAnalytics.setUserProperty(propName, String.valueOf(idJobApplieds));
    }

    public boolean isEmpty() {
        try {
            // True when getAll returns zero rows, since !(0 >= 1) is true. Any exception during
            // the query is also reported as empty.
            return !(this.jobApplicationRepository.getAll().size() >= 1);
        } catch (Exception e) {
            return true;
        }
    }
}
