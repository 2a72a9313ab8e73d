/*
 * Presentation model behind the account screen. It reads the stored login from settings, asks the
 * candidate service for the candidate, and fills the view with name, position, location and
 * profile photo. When a candidate arrives, the loading dialog closes, the curriculum id is saved
 * to settings, the curriculum is requested, and the incomplete-CV message is toggled; a later
 * curriculum event toggles it again. The profile image service gets this model through onBound and
 * joins and leaves the bus with it. Without a login the screen logs out to the login box.
 */
package com.valvitor.syvitro.app.myAccount;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.activities.AlertListingActivity;
import com.valvitor.syvitro.app.activities.EditCurriculumActivity;
import com.valvitor.syvitro.app.activities.EditPersonalInfoActivity;
import com.valvitor.syvitro.app.activities.IMyAccountActivity;
import com.valvitor.syvitro.app.activities.JobApplicationListingActivity;
import com.valvitor.syvitro.app.activities.LoginBoxActivity;
import com.valvitor.syvitro.app.activities.MyAccountActivity;
import com.valvitor.syvitro.app.presentationmodels.BasePresentationModel;
import com.valvitor.syvitro.app.search.services.IOfferSearchService;
import com.valvitor.syvitro.app.search.services.OfferSearchService;
import com.valvitor.syvitro.app.services.ActivityStarterService;
import com.valvitor.syvitro.app.services.CustomDialogService;
import com.valvitor.syvitro.app.services.IActivityStarterService;
import com.valvitor.syvitro.app.services.ICustomDialogService;
import com.valvitor.syvitro.app.services.IProfileImageService;
import com.valvitor.syvitro.app.services.ProfileImageService;
import com.valvitor.syvitro.app.services.actions.ILogoutService;
import com.valvitor.syvitro.app.services.actions.LogoutService;
import com.valvitor.syvitro.crosscutting.enums.OfferSearchEnum;
import com.valvitor.syvitro.crosscutting.utils.ValidationParams;
import com.valvitor.syvitro.data.entities.Candidate;
import com.valvitor.syvitro.data.entities.Curriculum;
import com.valvitor.syvitro.domain.entities.request.parameters.UserCredentials;
import com.valvitor.syvitro.domain.services.candidate.CandidateService;
import com.valvitor.syvitro.domain.services.candidate.ICandidateService;
import com.valvitor.syvitro.domain.services.curriculum.CurriculumLoadedEvent;
import com.valvitor.syvitro.domain.services.curriculum.CurriculumService;
import com.valvitor.syvitro.domain.services.curriculum.ICurriculumService;

import java.util.HashSet;
import java.util.Set;

public class MyAccountPresentationModel extends BasePresentationModel implements IMyAccountPresentationModel {

	final ICandidateService candidateService = new CandidateService();
	private final ICurriculumService curriculumService = new CurriculumService();
	private final ICustomDialogService customDialogService;
	private final IProfileImageService profileImageService;
	/**
	 * Rebuilt from settings on every initializeCandidate call. loadData and tryLoadCurriculum read
	 * the candidate id from it, so initializeCandidate must run first.
	 */
	public UserCredentials userCredentials;
	private final ILogoutService logoutService;
	private final IActivityStarterService activityStarterService;
	private final IOfferSearchService searchService;
	/**
	 * These start as empty instances so the getters and isCurriculumIncomplete can read them
	 * before any load completes; onCandidateLoaded and onEvent replace them.
	 */
	Candidate candidate;
	Curriculum curriculum;
	private String curriculumId;

	public MyAccountPresentationModel(Context context) {
		super(context);
		customDialogService = new CustomDialogService(context);
		profileImageService = new ProfileImageService(context);
		logoutService = new LogoutService();
		activityStarterService = new ActivityStarterService();
		candidate = new Candidate();
		curriculum = new Curriculum();
		this.searchService = OfferSearchService.getInstance();
		this.searchService.initialize(OfferSearchEnum.MyAccount);
	}

	/**
	 * Mirrors registerBus below, so the profile image service stops receiving bus events together
	 * with this model.
	 */
	@Override
	public void unregisterBus() {
		super.unregisterBus();
		profileImageService.unregisterBus();
	}

	@Override
	public void registerBus() {
		super.registerBus();
		profileImageService.registerBus();
	}

	@Override
	public void initializeCandidate() {
		// Credentials are read first because loadData uses the candidate id they hold.
		this.getAuthToken();

		if (this.isLogged()) {
			if (!ValidationParams.isEmptyString(userCredentials.candidate.id))
				customDialogService.showLoadingDialog();
			// The loading dialog is dismissed only in onCandidateLoaded; when the candidate id is
			// empty no load starts and the dialog is not shown.
			loadData();
		} else {
			logout();
		}
	}

	private void getAuthToken() {
		userCredentials = new UserCredentials();
		userCredentials.candidate.userId = App.settingsService.getUserId();
		userCredentials.candidate.id = App.settingsService.getCandidateId();
		userCredentials.encryptedToken = App.settingsService.getAuthToken();
	}

	/**
	 * Only starts the asynchronous fetch and returns at once. An empty candidate id starts
	 * nothing, leaving the empty Candidate from the constructor in place.
	 */
	public void loadData() {
		if (!ValidationParams.isEmptyString(userCredentials.candidate.id))
			candidateService.getAsync(userCredentials.candidate.id);
	}

	private void logout() {
		logoutService
			.withRedirectToActivity(LoginBoxActivity.class)
			.withActivity(view)
			.withFinish()
			.doLogout();
	}

	@Override
	public void onBound() {
		profileImageService.setPresentationModel(this);
	}

	public String getFullName() {
		return ValidationParams.isEmptyString(candidate.name) ? "" : candidate.toString();
	}

	/**
	 * Both empty gives an empty string, and both present fills the template with position then
	 * city. If only one is present, that one is returned: an empty city returns the position, and
	 * an empty position returns the city unchanged.
	 */
	public String getDesiredPositionAndLocation() {
		String location = candidate.getCity(), desiredPosition = candidate.getDesiredPosition();

		if (ValidationParams.isEmptyString(location) && ValidationParams.isEmptyString(desiredPosition)) {
			location = "";
		} else if (!ValidationParams.isEmptyString(location) && !ValidationParams.isEmptyString(desiredPosition)) {
			String descriptionTemplate = view.getString(R.string.account_activity_desired_position_and_location_template);
			location = String.format(descriptionTemplate, desiredPosition, location);
		} else if (ValidationParams.isEmptyString(location)) {
			location = desiredPosition;
		}

		return location;
	}

	public String getLocation() {
		return candidate == null || ValidationParams.isEmptyString(candidate.getProvince()) ? "" : candidate.getProvince();
	}

	protected void goToJobOfferListing() {
	}

	protected void sendSearchTracking(String resultCount) {
	}

	/**
	 * A failed load or an event without a curriculum is ignored and keeps the previous curriculum.
	 * Otherwise the message visibility is recomputed with the new curriculum status.
	 */
	public void onEvent(CurriculumLoadedEvent curriculumLoadedEvent) {
		if (curriculumLoadedEvent.isLoadedSuccessfully() && curriculumLoadedEvent.getCurriculum() != null) {
			this.curriculum = curriculumLoadedEvent.getCurriculum();
			this.setCVIncompleteMessageVisibility();
		}
	}

	/**
	 * The dialog is dismissed first so it closes on both outcomes. storeCurriculumId must precede
	 * tryLoadCurriculum, which checks the field it sets. updateView runs before any curriculum
	 * arrives, so the message first reflects the candidate alone.
	 */
	public void onCandidateLoaded(Candidate candidate) {
		customDialogService.dismissLoadingDialog();

		if (candidate != null) {
			this.candidate = candidate;
			profileImageService.loadProfileImage(candidate.photo);
			storeCurriculumId();
			tryLoadCurriculum();
			updateView();
		} else {
			// A null candidate keeps the previous data and shows an error dialog.
			dataNotLoaded();
		}
	}

	/**
	 * Settings receives the id wrapped in a one-element set under the curriculum_id key. The field
	 * keeps the same id for tryLoadCurriculum.
	 */
	private void storeCurriculumId() {
		Set<String> curriculumsId = new HashSet<String>();
		curriculumsId.add(candidate.curriculumId);
		this.curriculumId = candidate.curriculumId;
		App.settingsService.storeParam("curriculum_id", curriculumsId);
	}

	/**
	 * Skips the request when the candidate has no curriculum id. Otherwise the id sent is read
	 * back from settings.
	 */
	private void tryLoadCurriculum() {
		if (curriculumId != null && curriculumId.length() > 0)
			curriculumService.getAsync(userCredentials.candidate.id, App.settingsService.getCurriculumId());
	}

	/**
	 * The bound view must implement IMyAccountActivity, because it is cast to that type to refresh
	 * its elements.
	 */
	private void updateView() {
		this.setCVIncompleteMessageVisibility();
		((IMyAccountActivity)view).setViewElementsVisibility();
	}

	private void setCVIncompleteMessageVisibility() {
		int visibility = View.GONE;

		if (this.isCurriculumIncomplete())
			visibility = View.VISIBLE;

		// The container may be missing from the layout, so a null lookup is skipped.
		View rateUsButtonContainer = view.findViewById(R.id.cv_incomplete_message_container);
		if (rateUsButtonContainer != null) rateUsButtonContainer.setVisibility(visibility);
	}

	// status id 2 means the data is complete
	private boolean isCurriculumIncomplete(){
		// Objects without an id never count. For example, candidate status 2 with curriculum
		// status 1 gives true.
		return (this.candidate != null && this.candidate.id != null && this.candidate.id.length() > 0 && this.candidate.statusId != 2)
			       || (this.curriculum != null && curriculum.id != null && curriculum.id.length() > 0 && curriculum.statusId != 2);
	}

	/**
	 * The candidate status is checked first, so personal info is edited before the curriculum.
	 * When both statuses are 2 nothing happens. The account screen is finished first, so back does
	 * not return to it.
	 */
	public void navigateToCVActivity() {
		if(candidate.statusId != 2) {
			view.finish();
			view.startActivity(new Intent((MyAccountActivity) view, EditPersonalInfoActivity.class));
		} else {
			if(curriculum.statusId != 2) {
				view.finish();
				view.startActivity(new Intent((MyAccountActivity) view, EditCurriculumActivity.class));
			}
		}
	}

	private void dataNotLoaded() {
		customDialogService.showErrorDialog(view.getString(R.string.error_getting_candidate_data));
	}

	public void onClickGoToEditPersonalInfo() {
		activityStarterService.start(view.getApplicationContext(), EditPersonalInfoActivity.class);
	}

	@Override
	public void search() {
	}

	@Override
	public void onImageLoaded(int requestCode, int resultCode, Intent selectedImageIntent) {
		profileImageService.onActivityResult(requestCode, resultCode, selectedImageIntent);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent selectedImageIntent) {
	}

	public void openImageSourceOptionDialog() {
		profileImageService.openImageSourceOptionDialog();
	}

	/**
	 * Returns null when no view is bound, so callers must handle a missing image view.
	 */
	@Override
	public ImageView getProfileImageView() {
		return this.view != null ? (ImageView) view.findViewById(R.id.profile_image) : null;
	}

	@Override
	public ProgressBar getProfileImageViewProgressBar() {
		return this.view != null ?
				       (ProgressBar) view.findViewById(R.id.profile_image_loading_indicator) :
				       null;
	}

	@Override
	public int getErrorImage() {
		return R.drawable.ico_user_profile;
	}

	/**
	 * Only updates the candidate held in memory, so later reads see the new photo.
	 */
	@Override
	public void profileImageModified(final String newImage) {
		candidate.photo = newImage;
	}

	public void startEditCv() {
		activityStarterService.start(view.getApplicationContext(), EditCurriculumActivity.class);
	}

	public void startAlerts() {
		activityStarterService.start(view.getApplicationContext(), AlertListingActivity.class);
	}

	public void startApplications() {
		activityStarterService.start(view.getApplicationContext(), JobApplicationListingActivity.class);
	}	
	
	public String getVersion() {
		return String.format(view.getString(R.string.version_code), "1.1.5", Integer.valueOf(87));
	}
}
