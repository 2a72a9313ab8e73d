/*
 * Drives a job offer detail screen through a detail fragment. setJobOffer records which offer is
 * expected, getJobOfferDetailFromApi asks for it by id, and the JobOfferLoadedEvent handler adopts
 * the first matching offer and re-renders through onResume. renderView shows or hides each section
 * by which offer fields are filled, then refreshContent writes every text. setVisible and
 * setInvisible track whether the page is on screen, which decides between the loading dialog, the
 * empty view and the full view. The full view, shown once, marks new offers as seen. Apply results
 * arrive as events and act only when their id matches the current offer.
 */
package com.valvitor.syvitro.app.offer.presentationModel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.widget.Button;

import com.syvitro.library.crosscutting.utils.StringUtils;
import com.valvitor.syvitro.App;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.activities.KillerQuestionsActivity;
import com.valvitor.syvitro.app.fragments.IDetailFragment;
import com.valvitor.syvitro.app.jobApplication.services.IJobApplicationService;
import com.valvitor.syvitro.app.jobApplication.services.JobApplicationService;
import com.valvitor.syvitro.app.offer.propertyBuilder.IJobContactInformationBuilder;
import com.valvitor.syvitro.app.offer.propertyBuilder.IOfferPropertyBuilder;
import com.valvitor.syvitro.app.offer.propertyBuilder.JobContactInformationBuilder;
import com.valvitor.syvitro.app.offer.propertyBuilder.OfferPropertyBuilder;
import com.valvitor.syvitro.app.search.entitiesORM.SeenOffers;
import com.valvitor.syvitro.app.services.HtmlService;
import com.valvitor.syvitro.app.services.IHtml;
import com.valvitor.syvitro.app.utils.DateParser;
import com.valvitor.syvitro.app.utils.IDateParser;
import com.valvitor.syvitro.crosscutting.enums.TrackingEventData;
import com.valvitor.syvitro.crosscutting.utils.ValidationParams;
import com.valvitor.syvitro.domain.entities.JobOffer;
import com.valvitor.syvitro.domain.events.JobOfferAppliedEvent;
import com.valvitor.syvitro.domain.events.JobOfferApplyErrorEvent;
import com.valvitor.syvitro.domain.events.JobOfferLoadedEvent;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.Callable;

public abstract class BaseJobDetailPresentationModel extends JobOfferApplicablePresentationModel implements IJobDetailPresentationModel {
    public static final String CLASS = "BasePresentationModel";
    public static final String TAG = "Detalle";

    /**
     * Must also be an android.support Fragment, because getActivity casts it to one.
     */
    protected final IDetailFragment fragment;
    protected final IDateParser dateParser;
    protected final IJobApplicationService jobApplicationService;
    protected IOfferPropertyBuilder offerPropertyBuilder;
    protected boolean isJobOfferApplied;

    /**
     * Set only by setJobOffer. Its id is what the API is asked for and what a loaded offer must
     * match before it replaces jobOffer.
     */
    JobOffer expectedJobOffer;
    /**
     * Becomes true when a matching offer arrives or when the empty view is shown. While it is
     * false, setVisible shows the loading dialog.
     */
    protected boolean isJobOfferLoaded;
    /**
     * True between setVisible and setInvisible. onResume dismisses the loading dialog and decides
     * empty or full view only while this is set.
     */
    protected boolean isVisible;
    private final IJobContactInformationBuilder jobContactInformationBuilder;
    IHtml html;

    public BaseJobDetailPresentationModel(Context context, IDetailFragment fragment) {
        super(context);
        this.fragment = fragment;
        html = new HtmlService();
        dateParser = new DateParser(context);
        offerPropertyBuilder = new OfferPropertyBuilder(context);
        jobApplicationService = new JobApplicationService();
        jobContactInformationBuilder = new JobContactInformationBuilder();

        // Placeholder so the field getters have an object to read. onResume renders only once this
        // offer has a non-empty id.
        jobOffer = new JobOffer();
        isJobOfferLoaded = false;
        isVisible = false;
    }

    @Override
    public Activity getActivity() {
    	// Throws ClassCastException if the fragment is not an android.support Fragment.
    	return ((Fragment) fragment).getActivity();
    }

    @Override
    public void getJobOfferDetailFromApi() {
        // setJobOffer must have run first, or reading expectedJobOffer.id throws
        // NullPointerException.
        jobOfferService.getJobOfferDetailFromApi(this.expectedJobOffer.id);
    }

    @Override
    public void renderView() {
    	// Recomputed on every render so the applied box and the apply button follow the latest
    	// application state.
    	isJobOfferApplied = jobApplicationService.isJobOfferIdApplied(jobOffer.id);

        this.fragment.setViewVisibility(R.id.title, this.hasTitle());
        // Hidden when there is neither a company nor a location, since getCompanyAndLocation then
        // yields an empty string.
        this.fragment.setViewVisibility(R.id.company_location, !ValidationParams.isEmptyString(this.getCompanyAndLocation()));
        this.fragment.setViewVisibility(R.id.company, this.hasCompany());
        this.fragment.setViewVisibility(R.id.location, this.hasLocation());

        this.fragment.setViewVisibility(R.id.relative_publication_header, !ValidationParams.isEmptyString(this.getUpdateDate()));

        this.fragment.setViewVisibility(R.id.detail_content_box, this.hasSomeDescription());
        this.fragment.setViewVisibility(R.id.detail_list_startingDate, this.hasStartingDate());
        this.fragment.setViewVisibility(R.id.detail_list_vacancies, this.hasVacancy());
        this.fragment.setViewVisibility(R.id.detail_list_contrato, this.hasContractType());
        this.fragment.setViewVisibility(R.id.salary, !ValidationParams.isEmptyString(this.getSalary()));

        // Requirements
        this.fragment.setViewVisibility(R.id.detail_content_requeriments, this.hasSomeRequirements());
        this.fragment.setViewVisibility(R.id.detail_list_education, this.isMinEducationalLevelRequired());
        this.fragment.setViewVisibility(R.id.detail_list_yearsOfExperience, this.hasYearsOfExperience());
        this.fragment.setViewVisibility(R.id.detail_list_languages, this.isLanguagesRequired());
        this.fragment.setViewVisibility(R.id.detail_list_travel, this.isTravelAvailabilityRequired());
        this.fragment.setViewVisibility(R.id.detail_list_residence, this.isChangeOfResidenceRequired());

        // The button area appears if either block has content. The same test in checkEmptyView
        // decides the empty view.
        this.fragment.setViewVisibility(R.id.layout_button, this.hasSomeDescription() || this.hasSomeRequirements());

        this.fragment.setViewVisibility(R.id.already_applied_layout, this.isJobOfferApplied);
        // The "be first to apply" box is suppressed once the offer is applied, even when the
        // builder reports it.
        this.fragment.setViewVisibility(R.id.total_applied_layout, this.offerPropertyBuilder.hasBoxBeFirstToApply() && !this.isJobOfferApplied);
        this.offerPropertyBuilder.buildAlreadyApplied(this.fragment.getView());
        this.jobContactInformationBuilder.build(this.fragment.getView(), this.jobOffer);

        this.renderApplyButton();

        // Texts are written after the visibility pass, so hidden views still receive their
        // (possibly empty) text.
        refreshContent();
    }

    @Override
    protected void doApplicationOnJobOffer(String candidateId) {
        jobOfferService.applyForAJobOffer(candidateId, jobOffer.id);
    }

    private void renderApplyButton() {
        // The fragment's view can be null before it is created or after it is destroyed, so the
        // button update is skipped then.
        if(fragment != null && fragment.getView() != null){
            Button applyButton = (Button) fragment.getView().findViewById(R.id.button_apply);
            if(applyButton != null){
                applyButton.setEnabled(!this.isJobOfferApplied);
            }        
        }
    }
    
    @Override
    public boolean isCurrentJobOfferId(String jobOfferId) {
        // The emptiness check runs first so jobOffer.id is never dereferenced when null.
        return !isJobOfferEmpty()
                && jobOffer.id.equals(jobOfferId);
    }

    @Override
    public void onEvent(JobOfferLoadedEvent event) {
        JobOffer jobOfferLoaded = event.getJobOffer();
        // Only the first matching load is accepted. Once jobOffer holds an id, later events,
        // including duplicates, are ignored, as are offers with any other id.
        if (isJobOfferEmpty() && isTheExpectedJobOffer(jobOfferLoaded)) {
            this.setJobOfferLoadedFromServer(jobOfferLoaded);
            isJobOfferLoaded = true;
            // Re-runs the resume path so the now non-empty offer gets rendered and, if the page is
            // visible, the loading dialog is closed.
            onResume();
        }
    }

    private void setJobOfferLoadedFromServer(JobOffer jobOfferLoaded) {
        // A null offer leaves the placeholder in place, so isJobOfferEmpty stays true.
        if (jobOfferLoaded != null) {
            jobOffer = jobOfferLoaded;
            this.offerPropertyBuilder.setViewModel(jobOfferLoaded);
            // Runs after setViewModel so the builder works on the newly loaded offer.
            this.offerPropertyBuilder.buildDescriptionSeeMore(this.fragment);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Nothing is rendered until an offer with an id has been loaded.
        if (!isJobOfferEmpty()) {
            renderView();
            if (isVisible) {
                dismissLoadingDialog();
                checkEmptyView();
            }
        }
    }

    @Override
    public void setJobOffer(JobOffer jobOffer) {
        // Only records what to expect. jobOffer itself changes only when the loaded event matches
        // this id.
        this.expectedJobOffer = jobOffer;
    }

    @Override
    public void setVisible() {
        // Before load it shows the loading dialog. After load it decides between the empty and the
        // full view. isVisible is set afterwards either way, so a later load's onResume will
        // dismiss the dialog.
        if (!isJobOfferLoaded()) {
            showLoadingDialog();
        } else {
            checkEmptyView();
        }
        isVisible = true;
    }

    @Override
    protected void showLoadingDialog() {
        // If an error dialog is already showing, the empty view is shown instead of a loading
        // dialog on top of it.
        if (!customDialogService.isErrorDialogOnScreen()) {
            customDialogService.showLoadingDialog();
        } else {
            setEmptyView();
        }
    }

    /**
     * Makes setFullView run at most once per instance, however often the page becomes visible.
     */
    private boolean isViewed = false;
    private void checkEmptyView() {
        
        // Once setEmptyView has run, the empty view is final and no full view is ever set.
        if (stop) {
            return;
        }
        // With no description field and no requirement filled, the offer counts as empty.
        if (!hasSomeDescription() && !hasSomeRequirements()) {
            setEmptyView();
        } else {
            // First time we show the view
            if (!isViewed) {
                isViewed = true;
                setFullView(jobOffer.id);
            }
        }
    }

    /**
     * Set by setEmptyView and never reset.
     */
    private boolean stop = false;
    protected void setEmptyView() {
        stop = true;
        fragment.setEmptyView();
        // Marks the offer loaded so a later setVisible does not show the loading dialog again.
        isJobOfferLoaded = true;
        refreshContent();
    }

    /**
     * Writes every field's text, whether or not renderView left the view visible.
     */
    private void refreshContent() {
        fragment.setText(R.id.title, getTitle());
        fragment.setText(R.id.company_location, getCompanyAndLocation());
        fragment.setText(R.id.last_date_of_update, getUpdateDate());
        fragment.setText(R.id.company_text_view, getCompany());
        fragment.setText(R.id.location_text_view, getLocation());
        fragment.setText(R.id.description, getDescription());
        fragment.setText(R.id.startingDate, getStartingDate());
        fragment.setText(R.id.vacancyCount, getVacancyCount());
        fragment.setText(R.id.SalaryContent, getSalary());
        fragment.setText(R.id.ContractTypeContent, getContractType());
        fragment.setText(R.id.minEducationLevelContent, getMinEducationLevel());
        fragment.setText(R.id.yearsOfExperienceContent, getYearsOfExperience());
        fragment.setText(R.id.languagesContent, getLanguages());
        fragment.setText(R.id.total_applied_text, getBeOneOfFirsts());
    }

    protected void setFullView(String jobOfferId) {
        // Mark as seen when is viewed
        try {

            // Only a new job whose id matches the requested one is saved, and the exists check
            // avoids saving it twice.
            if (jobOffer.id.equals(jobOfferId) && jobOffer.isNewJob) {
                if (!SeenOffers.exists(jobOfferId)) {
                    SeenOffers.save(jobOfferId, jobOffer.publicationDate);
                }
            }

        } catch (Exception ex) {
            // Any failure while marking the offer as seen is logged and swallowed, so showing the
            // view never fails because of it.
            log.e(TAG, CLASS + " " + "setFullView", ex);
        }
    }

    private boolean isJobOfferEmpty() {
        // Empty means a null offer, a null id, or a zero-length id.
        return this.jobOffer == null || this.jobOffer.id == null || this.jobOffer.id.length() <= 0;
    }

    private boolean isTheExpectedJobOffer(JobOffer jobOfferLoaded) {
        // A match needs a non-null loaded offer and a non-empty expected id equal to the loaded
        // offer's id.
        return jobOfferLoaded != null 
        		&& this.expectedJobOffer != null 
        		&& this.expectedJobOffer.id != null 
        		&& this.expectedJobOffer.id.length() > 0 
        		&& this.expectedJobOffer.id.equals(jobOfferLoaded.id);
    }

    public boolean isJobOfferLoaded() {
        return isJobOfferLoaded;
    }

    @Override
    public void setInvisible() {
        if (isVisible) {
            isVisible = false;
            dismissLoadingDialog();
        }
    }

    private String getTitle() {
        return StringUtils.capitalize(this.jobOffer.title);
    }

    private boolean hasTitle() {
        return !ValidationParams.isEmptyString(this.jobOffer.title);
    }
    
    private Spanned getDescription() {
        // Yields an empty Spanned rather than null when there is no description, so setText always
        // gets a value.
        return hasDescription() ? html.fromHtml(this.offerPropertyBuilder.buildDescription()) : html.fromHtml("");
    }

    private boolean hasDescription() {
        return this.jobOffer.description != null && this.jobOffer.description.length() > 0;
    }

    /**
     * Example: company "acme" and location "madrid" give "acme - madrid". Company alone gives
     * "acme", and neither gives "". The result is then passed through StringUtils.capitalize.
     */
    private String getCompanyAndLocation() {
        String companyAndLocation = "";
        if (hasCompany()) {
            companyAndLocation = this.jobOffer.company;
        }

        if (hasCompany() && hasLocation()) {
            companyAndLocation += " - ";
        }

        if (hasLocation()) {
            companyAndLocation +=this.jobOffer.location;
        }

        return StringUtils.capitalize(companyAndLocation);
    }

    private boolean hasCompany() {
        return !ValidationParams.isEmptyString(this.jobOffer.company);
    }

    private boolean hasLocation() {
        return !ValidationParams.isEmptyString(this.jobOffer.location);
    }

    public String getCompany() {
        return StringUtils.capitalize(this.jobOffer.company);
    }

    public String getLocation() {
        return StringUtils.capitalize(this.jobOffer.location);
    }

    private Spanned getContractType() {
        return this.offerPropertyBuilder.getContractType();
    }

    private boolean hasContractType() {
        return !ValidationParams.isEmptyString(this.jobOffer.contractType);
    }

    private Spanned getSalary() {
        return this.offerPropertyBuilder.getSalary();
    }

    private Spanned getUpdateDate() {
        return this.offerPropertyBuilder.getUpdateDate();
    }

    private Spanned getBeOneOfFirsts() {
        return html.fromHtml(this.offerPropertyBuilder.buildBeFirstToApply());
    }

    @Override
    public void shareJobOffer() {
        if(jobOffer != null 
                && !ValidationParams.isEmptyString(jobOffer.offerUrl)){
            this.log.i(TAG, CLASS, "onEvent share.", "Title: " + this.jobOffer.title);

            // Joins the web host from settings with the offer's relative URL to build the link
            // that is shared.
            String absoluteJobOffer = App.settingsService.getWebHttpHost() + jobOffer.offerUrl;
            // The title, if present, is inserted with a leading newline. Otherwise an empty string
            // fills that slot, followed by the absolute URL.
            String content = String.format(this.context.getString(R.string.share_job_offer_content), 
                    !ValidationParams.isEmptyString(this.jobOffer.title) ? "\n" + this.jobOffer.title: "", absoluteJobOffer);

            Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, content);
            sendIntent.putExtra(android.content.Intent.EXTRA_HTML_TEXT, absoluteJobOffer);
            sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, this.context.getString(R.string.share_job_offer_subject_when_emailing));

            // The share is tracked before the chooser opens, whether or not the user picks an app.
            this.sendEventTrack(TrackingEventData.ShareJobOffer);
            // A chooser is started so the user picks the target app instead of going through any
            // default handler.
            this.activityStarterService.start(this.context, Intent.createChooser(sendIntent, this.context.getString(R.string.share_job_offer_title_dialog)));
        }
    }

    private Spanned getStartingDate() {
        String startingDate = "";
        // The date is formatted as a future date and placed into the starting date template.
        if (this.hasStartingDate()) {
            startingDate = String.format(
                    this.context.getResources().getString(R.string.text_detail_starting_date),
                    dateParser.getFutureDateAsString(this.jobOffer.startingDate));
        }
        return html.fromHtml(startingDate);
    }

    private boolean hasStartingDate() {
        return isDateCorrect(this.jobOffer.startingDate);
    }

    private boolean isDateCorrect(Date date) {
        // Dates up to year 2000 count as missing. For example, a date in 1970 or in 2000 hides the
        // starting date row.
        return date != null && getYear(date) > 2000;
    }

    private static int getYear(Date date) {
        // Uses a Calendar in the default time zone, so the year near a year boundary depends on
        // the device zone.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.YEAR);
    }

    private Spanned getVacancyCount() {
        return this.offerPropertyBuilder.getVacancies();
    }

    private boolean hasVacancy() {
        // Zero or negative vacancy counts hide the vacancies row.
        return this.jobOffer.numVacancies > 0;
    }

    private Spanned getYearsOfExperience() {
        String yearsOfExperience = "";
        if (hasYearsOfExperience()) {
            yearsOfExperience = String.format(
                    this.context.getResources().getString(R.string.text_detail_years_of_experience),
                    this.jobOffer.yearsOfExperience);
        }
        return html.fromHtml(yearsOfExperience);
    }

    private boolean hasYearsOfExperience() {
        // A value of 0 hides the row and leaves the text empty.
        return this.jobOffer.yearsOfExperience > 0;
    }

    private Spanned getMinEducationLevel() {
        String minEducationLevel = "";
        if (isMinEducationalLevelRequired()) {
            minEducationLevel = String.format(this.context.getResources().getString(
            		R.string.text_detail_min_education_level), this.jobOffer.minEducationLevel);
        }
        return html.fromHtml(minEducationLevel);
    }

    private Spanned getLanguages() {
        String languages = "";
        if (isLanguagesRequired()) {
        		// Rewrites the offer's field in place, for example "en;fr" becomes "en, fr". Later
        		// calls find no ';' and leave it unchanged.
        		jobOffer.languages = jobOffer.languages.replace(";", ", ");
            languages = String.format(this.context.getResources().getString(R.string.text_detail_languages), 
            		jobOffer.languages);
        }
        return html.fromHtml(languages);
    }

    private String getIsTravelAvailabilityRequired() {
        // Returns the "travel required" resource text when the flag is set, otherwise an empty
        // string.
        return isTravelAvailabilityRequired() ? this.context.getResources().getString(R.string.text_detail_travel_availability_required) : "";
    }

    /**
     * Drives detail_content_box, the button area and, together with hasSomeRequirements, the empty
     * view decision.
     */
    protected boolean hasSomeDescription() {
        return hasDescription() 
                || hasStartingDate() 
                || hasVacancy() 
                || hasContractType();
    }

    protected boolean hasSomeRequirements() {
        // True if any single requirement is set, including the two boolean flags that have no text
        // of their own.
        return isChangeOfResidenceRequired()
                || isTravelAvailabilityRequired()
                || isYearsOfExperienceRequired()
                || isMinEducationalLevelRequired()
                || isLanguagesRequired();
    }

    protected boolean isChangeOfResidenceRequired() {
        return this.jobOffer.isChangeOfResidenceRequired;
    }

    protected boolean isTravelAvailabilityRequired() {
        return this.jobOffer.isTravelAvailabilityRequired;
    }

    private Boolean isYearsOfExperienceRequired() {
        // Same test as hasYearsOfExperience, boxed as Boolean.
        return this.jobOffer.yearsOfExperience > 0;
    }

    private Boolean isMinEducationalLevelRequired() {
        return !ValidationParams.isEmptyString(this.jobOffer.minEducationLevel);
    }

    private Boolean isLanguagesRequired() {
        return !ValidationParams.isEmptyString(this.jobOffer.languages);
    }

    @Override
    protected void finalize() throws Throwable {
        // Unregisters from the event bus again when the object is finalized, before the superclass
        // finalizer runs.
        destroy();
        super.finalize();
    }

    @Override
    public void destroy() {
        // After this, no further loaded or apply events reach this instance.
        eventBus.unregister(this);
    }

    @Override
    public void onEvent(JobOfferApplyErrorEvent errorEvent) {
        // The dialog is closed for any apply error, but the error dialog is shown only when the
        // event's id matches the current offer.
        dismissLoadingDialog();
        if(this.isCurrentJobOfferId(errorEvent.getJobOfferId())){
        	showJobApplicationErrorDialog(errorEvent);
       }
    }

    @Override
    public void onEvent(JobOfferAppliedEvent event) {
        // The dialog is closed for every applied event, but the applied handling runs only for the
        // current offer's id.
        dismissLoadingDialog();
        if(this.isCurrentJobOfferId(event.getJobOfferId())){
        	onJobOfferApplied(event);
        }
    }

	@Override
	protected Callable getJobHasKillerQuestionsCallable() {
		// Returns a task that opens KillerQuestionsActivity with the current offer id. NEW_TASK is
		// set so the activity can start from a non-Activity context. The task's result is always
		// null.
		return new Callable() {
			@Override
			public Object call() throws Exception {
                Intent activityIntent = new Intent(context, KillerQuestionsActivity.class);
                activityIntent.putExtra("extra_intent_job_offer_id", jobOffer.id);
                activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activityStarterService.start(context, activityIntent);

				return null;
			}
		};
	}
}
