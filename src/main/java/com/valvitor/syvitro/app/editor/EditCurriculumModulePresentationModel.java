/*
 * Drives the curriculum-editing screen. It picks logged or non-logged layouts, requests the
 * curriculum and its attached CV files from a curriculum service, and binds helper loaders and
 * removers for languages, skills, experience and education to their tag containers. Bus
 * registration is forwarded to those helpers so they listen exactly while this model does.
 * Asynchronous results arrive as onEvent callbacks: successful upload, set-default and delete
 * results trigger a fresh CV file request, and the CvLoadedEvent handler closes the loading dialog
 * and rebuilds the CV tag list. Taps and popup menus on CV tags open the detail screen or request
 * default or delete changes.
 */
package com.valvitor.syvitro.app.editor;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ListView;

import com.syvitro.library.crosscutting.utils.NumberUtils;
import com.syvitro.library.crosscutting.utils.StringUtils;
import com.valvitor.syvitro.App;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.activities.AddEducationActivity;
import com.valvitor.syvitro.app.activities.AddJobExperienceActivity;
import com.valvitor.syvitro.app.activities.AddSkillsActivity;
import com.valvitor.syvitro.app.activities.DetailCvFileActivity;
import com.valvitor.syvitro.app.activities.EditLanguageActivity;
import com.valvitor.syvitro.app.activities.IEditCurriculumActivity;
import com.valvitor.syvitro.app.editor.education.EducationsLoader;
import com.valvitor.syvitro.app.editor.education.IEducationsLoader;
import com.valvitor.syvitro.app.editor.experience.ExperiencesLoader;
import com.valvitor.syvitro.app.editor.experience.IExperiencesLoader;
import com.valvitor.syvitro.app.editor.languages.ILanguageRemover;
import com.valvitor.syvitro.app.editor.languages.ILanguagesLoader;
import com.valvitor.syvitro.app.editor.languages.LanguageRemover;
import com.valvitor.syvitro.app.editor.languages.LanguagesLoader;
import com.valvitor.syvitro.app.editor.skills.ISkillRemover;
import com.valvitor.syvitro.app.editor.skills.ISkillsLoader;
import com.valvitor.syvitro.app.editor.skills.SkillRemover;
import com.valvitor.syvitro.app.editor.skills.SkillsLoader;
import com.valvitor.syvitro.app.exceptions.FileLengthExceededException;
import com.valvitor.syvitro.app.exceptions.FileNotFound;
import com.valvitor.syvitro.app.layout.flowList.TagView;
import com.valvitor.syvitro.app.layout.flowList.tagElement.TagCvFile;
import com.valvitor.syvitro.app.presentationmodels.BaseCVRegistrationPresentationModel;
import com.valvitor.syvitro.app.services.ActivityStarterService;
import com.valvitor.syvitro.app.services.CustomDialogService;
import com.valvitor.syvitro.app.services.DocumentService;
import com.valvitor.syvitro.app.services.IActivityStarterService;
import com.valvitor.syvitro.app.services.ICustomDialogService;
import com.valvitor.syvitro.app.services.OnClickMenuAction;
import com.valvitor.syvitro.app.services.PopupMenuBuilder;
import com.valvitor.syvitro.crosscutting.enums.ItemClickedType;
import com.valvitor.syvitro.data.entities.Curriculum;
import com.valvitor.syvitro.data.entities.response.CitySuggest;
import com.valvitor.syvitro.data.entities.CvFile;
import com.valvitor.syvitro.domain.annotations.CVFileErrors;
import com.valvitor.syvitro.domain.entities.request.parameters.UserCredentials;
import com.valvitor.syvitro.domain.events.ILanguageDeletedEvent;
import com.valvitor.syvitro.domain.events.SkillDeletedEvent;
import com.valvitor.syvitro.domain.events.SkillSaveSuccessEvent;
import com.valvitor.syvitro.domain.services.curriculum.CurriculumLoadedEvent;
import com.valvitor.syvitro.domain.services.curriculum.CurriculumService;
import com.valvitor.syvitro.domain.services.curriculum.ICurriculumService;
import com.valvitor.syvitro.domain.services.curriculum.events.CvDeletedEvent;
import com.valvitor.syvitro.domain.services.curriculum.events.CvLoadedEvent;
import com.valvitor.syvitro.domain.services.curriculum.events.CvSetDefaultEvent;
import com.valvitor.syvitro.domain.services.curriculum.events.CvUploadedEvent;

import java.io.FileNotFoundException;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class EditCurriculumModulePresentationModel extends BaseCVRegistrationPresentationModel implements IEditCurriculumPresentationModel, ICurriculumListModulePresentationModel {

    private final ICurriculumService curriculumService;
    private final IExperiencesLoader experiencesLoader;
    private final IEducationsLoader educationsLoader;
    private final ILanguagesLoader languagesLoader;
    private final ILanguageRemover languageRemover;
    private final ISkillsLoader skillsLoader;
    private final ISkillRemover skillRemover;
    private final ICustomDialogService customDialogService;
    private final IActivityStarterService activityStarterService;
    private final DocumentService documentService;
    /**
     * Rebuilt from settings on every tryLoadCurriculum call, so it always reflects the currently
     * stored login.
     */
    private UserCredentials userCredentials;
    /**
     * Null until a successful CurriculumLoadedEvent arrives; only isCurriculumIncomplete reads it.
     */
    private Curriculum curriculum;

    /**
     * Every helper receives the same context. All final collaborators are created here, so
     * registerBus and onBound can use them right away.
     */
    public EditCurriculumModulePresentationModel(Context context) {
        super(context);
        experiencesLoader = new ExperiencesLoader(context);
        educationsLoader = new EducationsLoader(context);
        languagesLoader = new LanguagesLoader(context);
        languageRemover = new LanguageRemover(context);
        skillsLoader = new SkillsLoader(context);
        skillRemover = new SkillRemover(context);
        curriculumService = new CurriculumService();
        customDialogService = new CustomDialogService(context);
        activityStarterService = new ActivityStarterService();
        documentService = new DocumentService();
    }

    /**
     * The layout is chosen again on every resume, so logging in or out elsewhere is reflected. The
     * bound view must implement IEditCurriculumActivity, or the cast throws.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isLogged()) {
            ((IEditCurriculumActivity) view).showLoggedView();
        } else {
            ((IEditCurriculumActivity) view).showNonLoggedView();
        }
    }

    /**
     * Only logged-in users trigger network requests: a curriculum fetch plus a refresh of every
     * module.
     */
    @Override
    public void onResumedActivity() {
        super.onResumedActivity();
        if (isLogged()) {
            tryLoadCurriculum();
            refreshCurriculumComponents();
        }
    }

    /**
     * Calls the base first, then each of the six helpers. unregisterBus mirrors the same set, so
     * any helper added here must be added there too.
     */
    @Override
    public void registerBus(){
        super.registerBus();
        experiencesLoader.registerBus();
        educationsLoader.registerBus();
        languagesLoader.registerBus();
        languageRemover.registerBus();
        skillsLoader.registerBus();
        skillRemover.registerBus();
    }

    @Override
    public void unregisterBus(){
        super.unregisterBus();
        experiencesLoader.unregisterBus();
        educationsLoader.unregisterBus();
        languagesLoader.unregisterBus();
        languageRemover.unregisterBus();
        skillsLoader.unregisterBus();
        skillRemover.unregisterBus();

    }

    /**
     * Each helper is bound to its tag container id and item type. The language loader and remover
     * share R.id.language_tags, and the skill pair shares R.id.skills_tags, so each pair works on
     * the same container.
     */
    @Override
    public void onBound() {
        super.onBound();

        if (languageRemover != null) {
            languageRemover.init(view, R.id.language_tags, ItemClickedType.Language);
            languagesLoader.init(view, R.id.language_tags, ItemClickedType.Language);
        }
        if (skillsLoader != null) {
            skillsLoader.init(view, R.id.skills_tags, ItemClickedType.Skill);
            skillRemover.init(view, R.id.skills_tags, ItemClickedType.Skill);
        }
        if (experiencesLoader != null) {
            experiencesLoader.init(view, R.id.job_experience_tags, ItemClickedType.JobExperience);
            educationsLoader.init(view, R.id.education_tags, ItemClickedType.Education);
        }
    }

    /**
     * Reached from the CvLoadedEvent handler when the event is null or reports failure.
     */
    private void onCvNotLoaded(){
        customDialogService.showErrorDialog(view.getString(R.string.error_curriculum_loading));
    }

    private void refreshCurriculumComponents(){
        // Shown only when loadCvFiles will send a request, since only its CvLoadedEvent closes it.
        if (!StringUtils.isEmpty(App.settingsService.getCandidateId()) && !StringUtils.isEmpty(App.settingsService.getCurriculumId()))
            customDialogService.showLoadingDialog();
        // loadCvFiles applies the same two non-empty checks as the dialog condition above, so the
        // dialog opens exactly when a request goes out.
        loadCvFiles();
        languagesLoader.loadModule();
        // Skill tag views are cleared before reloading; the other loaders are reloaded without
        // this step.
        skillsLoader.removeAllViews();
        skillsLoader.loadModule();
        experiencesLoader.loadModule();
        educationsLoader.loadModule();
    }

    /**
     * Se manda a llamar la actualizan informacion del CV por medio de un servicio.
     */
    private void loadCvFiles() {
        String userId = App.settingsService.getCandidateId();
        // authKey holds the stored curriculum id, not an auth token.
        String authKey = App.settingsService.getCurriculumId();
        // When either id is empty, no request is sent and no CvLoadedEvent follows.
        if (!StringUtils.isEmpty(userId) && !StringUtils.isEmpty(authKey)){
            curriculumService.loadCv(userId, authKey);
        }
    }

    @Override
    public ListView getListView(int id) {
        // Delegates to the activity, which owns the list views by id.
        return ((IEditCurriculumActivity) view).getListView(id);
    }

    @Override
    public void onClickAddJobExperience() {
        activityStarterService.start(view.getApplicationContext(), AddJobExperienceActivity.class);
    }

    @Override
    public void onClickAddFormation() {
        activityStarterService.start(view.getApplicationContext(), AddEducationActivity.class);
    }

    @Override
    public void onClickAddLanguage() {
        activityStarterService.start(view.getApplicationContext(), EditLanguageActivity.class);
    }

    @Override
    public void onClickAddSkill() {
        // The current skill tags travel in the "tags" extra. FLAG_ACTIVITY_NEW_TASK is set because
        // the start uses the application context rather than an Activity.
        Intent intent = new Intent(view.getApplicationContext(), AddSkillsActivity.class);
        intent.putExtra("tags", skillsLoader.getTags());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activityStarterService.start(view.getApplicationContext(), intent);
    }

    /**
     * An incomplete curriculum asks for confirmation and finishes with false only when the user
     * confirms; otherwise the screen finishes at once. For example, a curriculum with id "15" and
     * statusId 1 prompts, statusId 2 finishes directly, and a curriculum not yet loaded (null)
     * also finishes directly.
     */
    @Override
    public void finishRegistration() {
        if (isCurriculumIncomplete()){
            View.OnClickListener confirmationListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EditCurriculumModulePresentationModel.this.finishCVEdition(false);
                }
            };
            customDialogService.showConfirmationDialog(view.getString(R.string.confirm_finish_incomplete_cv_edition),
                    confirmationListener);
        }
        else {
            finishCVEdition(true);
        }
    }

    /**
     * True only for a loaded curriculum with a non-empty id and a statusId other than 2.
     */
    private boolean isCurriculumIncomplete() {
        return curriculum != null && curriculum.id != null && curriculum.id.length() > 0 && curriculum.statusId != 2;
    }

    private void finishCVEdition(boolean isCompleted) {
        // Dismisses the dialog opened by finishRegistration, then lets the activity decide on
        // navigation via checkGoToSearch before closing the screen.
        customDialogService.dismissConfirmationDialog();
        ((IEditCurriculumActivity)view).checkGoToSearch();
        view.finish();
    }

    /**
     * Se manda llamar la carga self aware del curriculum
     */
    private void tryLoadCurriculum(){

        // Credentials are rebuilt first because the request below reads the candidate id from
        // them.
        getUserCredentials();
        String curriculumId = App.settingsService.getCurriculumId();
        // No request is sent without a stored curriculum id. The result arrives later as a
        // CurriculumLoadedEvent.
        if (curriculumId != null && curriculumId.length() > 0)
            curriculumService.getAsync(userCredentials.candidate.id, curriculumId);
    }

    /**
     * Copies the user id, candidate id and auth token from settings into a fresh UserCredentials.
     */
    private void getUserCredentials(){
        userCredentials = new UserCredentials();
        userCredentials.candidate.userId = App.settingsService.getUserId();
        userCredentials.candidate.id = App.settingsService.getCandidateId();
        userCredentials.encryptedToken = App.settingsService.getAuthToken();
    }

    @Override
    public void onClickAttachCV() {
        // The view is cast to Activity, so the bound view must be one for the document chooser to
        // start.
        documentService.startDocumentChooser((Activity)view);
    }

    /**
     * The loading dialog opens before the save attempt. Every catch closes it before showing its
     * specific error. On success it stays open through the upload: a valid CvUploadedEvent leads
     * to a new CV request whose CvLoadedEvent closes it, and an invalid one closes it in
     * showCvUploadError. The catch order runs from specific to general, with Exception last, as
     * Java requires for subclasses.
     */
    @Override
    public void saveCvFile(Intent data) {
        try {
            customDialogService.showLoadingDialog();
            documentService.trySaveDocument(data, (Activity)view, App.settingsService.getCandidateId(), App.settingsService.getUserId());
        }  catch (InvalidParameterException | ActivityNotFoundException e) {
            customDialogService.dismissLoadingDialog();
            // The multi-catch is split by instanceof, because its two exception types need
            // different messages.
            if( e instanceof ActivityNotFoundException)
                customDialogService.showErrorDialog(view.getString(R.string.not_found_activity_error));
            else
                customDialogService.showErrorDialog(view.getString(R.string.unexpected_extension_app));
        } catch (FileLengthExceededException e) {
            customDialogService.dismissLoadingDialog();
            // The size error embeds the visible limit, for example "3" when no positive limit is
            // stored.
            customDialogService.showErrorDialog(String.format(view.getString(R.string.exceeded_cv_file_size),
                    getVisibleLimitCVSize()));
        } catch (FileNotFound fileNotFound) {
            customDialogService.dismissLoadingDialog();
            fileNotFound.printStackTrace();
            customDialogService.showErrorDialog(view.getString(R.string.file_not_found));
        } catch (FileNotFoundException e) {
            customDialogService.dismissLoadingDialog();
            e.printStackTrace();
            customDialogService.showErrorDialog(view.getString(R.string.file_not_found_exception));
        } catch (Exception e ) {
            customDialogService.dismissLoadingDialog();
            e.printStackTrace();
            customDialogService.showErrorDialog(view.getString(R.string.an_unexpected_error_occurred));
        }
    }

    /**
     * A failed load, or one without a curriculum, keeps the previous value instead of clearing it.
     */
    public void onEvent(CurriculumLoadedEvent curriculumLoadedEvent) {
        if (curriculumLoadedEvent.isLoadedSuccessfully() && curriculumLoadedEvent.getCurriculum() != null) {
            this.curriculum = curriculumLoadedEvent.getCurriculum();
        }
    }

    /**
     * Skill and language changes re-request the curriculum, so its status stays current for
     * isCurriculumIncomplete.
     */
    public void onEvent(SkillDeletedEvent event ){
        tryLoadCurriculum();
    }
        public void onEvent(ILanguageDeletedEvent event){
        tryLoadCurriculum();
    }
    public void onEvent(SkillSaveSuccessEvent event) {
       tryLoadCurriculum();
    }

    /**
     * A valid upload only triggers a new CV request; the loading dialog stays open until the
     * resulting CvLoadedEvent.
     */
    public void onEvent(CvUploadedEvent cvUploadedEvent){
        if (cvUploadedEvent.isValid()){
            loadCvFiles();
        }else {
            showCvUploadError(cvUploadedEvent);
        }
    }

    /**
     * Starts from a generic upload message. A FileNotFoundException cause replaces it; otherwise
     * the server's error type may refine it. Other error types, or a missing CvFile, keep the
     * generic text. For example, InvalidExtension with the message "xyz" yields the
     * invalid-extension text formatted with "xyz".
     */
    private void showCvUploadError(CvUploadedEvent cvUploadedEvent){
        customDialogService.dismissLoadingDialog();
        String error = view.getString(R.string.error_uploading_cv_file);
        RetrofitError originalError = cvUploadedEvent.getError();
        if (originalError != null && originalError.getCause() instanceof FileNotFoundException){
            error = view.getString(R.string.file_not_found_exception);
        }
        else {
            CvFile cvFile = cvUploadedEvent.getCvFile();
            if (cvFile != null){
                int errorType = cvFile.getErrorType();
                // An empty server message falls back to the generic extension text.
                switch (errorType){
                    case CVFileErrors.ExtensionNotFound:
                        error = StringUtils.isEmpty(cvFile.getErrorMessage()) ? view.getString(R.string.unexpected_extension_app) :
                                String.format(view.getString(R.string.error_uploading_cv_file_extension_not_found), cvFile.getErrorMessage());
                        break;
                    case CVFileErrors.InvalidExtension:
                        error = StringUtils.isEmpty(cvFile.getErrorMessage()) ? view.getString(R.string.unexpected_extension_app) :
                                String.format(view.getString(R.string.error_uploading_cv_file_invalid_extension), cvFile.getErrorMessage());
                        break;
                }
            }
        }
        customDialogService.showErrorDialog(error);
    }

    /**
     * The dialog is always dismissed and the flow list cleared before it is repopulated or the
     * error is shown. requestLayout then runs in both cases, so the list is laid out again after
     * the change.
     */
    public void onEvent(CvLoadedEvent cvLoadedEvent){
        customDialogService.dismissLoadingDialog();
        ((IEditCurriculumActivity)view).getCvFlowList().invalidate();
        ((IEditCurriculumActivity)view).getCvFlowList().removeAllViews();

        // A null event takes the error path, just like a false status.
        if (cvLoadedEvent != null && cvLoadedEvent.status){
            loadCvFiles(cvLoadedEvent.getCvFiles());
        }
        else{
            onCvNotLoaded();
        }
        ((IEditCurriculumActivity)view).getCvFlowList().requestLayout();
    }

    /**
     * For a non-empty list, the upload-first layout is swapped for the CV list, and a synthetic
     * "do not attach" entry with an empty id is inserted at the front of the list it was given.
     * That entry is principal exactly when no real file is. For example, files A and B with
     * neither principal give three tags, the first principal; if B is principal, the synthetic
     * entry is not. The empty id is how goToCvFileDetail and onPopupCvFileMenu recognise this
     * entry.
     */
    private void loadCvFiles(List<CvFile> cvFiles){
        List<TagCvFile> tags = new ArrayList<>();
        if (cvFiles != null && cvFiles.size() > 0){
            view.setViewVisibility(R.id.layout_upload_first_cv_file, false);
            view.setViewVisibility(R.id.cv_list_layout, true);
            boolean hasPrincipalFile = hasCvFileByDefault(cvFiles);
            CvFile noCvFile = new CvFile();
            noCvFile.setFileName(view.getString(R.string.do_not_attach_cv_file));
            noCvFile.setId("");
            noCvFile.setPrincipal(!hasPrincipalFile);
            cvFiles.add(0, noCvFile);
            for (CvFile cvFile : cvFiles){
                TagCvFile tag = TagCvFile.get(cvFile, ((Activity)view));
                tags.add(tag);
            }
            ((IEditCurriculumActivity)view).getCvFlowList().setTags(tags);
        }
        else{
            view.setViewVisibility(R.id.layout_upload_first_cv_file, true);
            view.setViewVisibility(R.id.cv_list_layout, false);
        }
    }

    /**
     * Stops at the first principal file; an empty list returns false.
     */
    private boolean hasCvFileByDefault(List<CvFile> cvFiles) {
        boolean hasPrincipalFile = false;
        for (CvFile file : cvFiles){
            if (file.isPrincipal()){
                hasPrincipalFile = true;
                break;
            }
        }
        return hasPrincipalFile;
    }

    @Override
    public void onClickCvFile(View view){
        App.track("Adjuntar CV", "Ir al detalle en fila");
        goToCvFileDetail(view);
    }

    /**
     * Acts only on TagView instances. A non-empty tag id opens the detail screen with the tag's
     * id, title and principal flag, but only if the flow list still holds a tag with that id and a
     * non-empty id of its own. An empty id, which marks the synthetic "do not attach" entry,
     * instead requests that no file be principal. Its loading dialog closes through
     * CvSetDefaultEvent and the CvLoadedEvent that follows.
     */
    private void goToCvFileDetail(View touchedView){
        if (touchedView != null && touchedView instanceof TagView){
            String tagId = ((TagView)touchedView).getTagId();
            if (!StringUtils.isEmpty(tagId)){
                TagCvFile tag = (TagCvFile) ((IEditCurriculumActivity)view).getCvFlowList().getTagWithId(tagId);
                if (tag != null && !StringUtils.isEmpty(tag.getId())) {
                    Intent intent = new Intent((Activity)view, DetailCvFileActivity.class);
                    intent.putExtra("extra_file_id", tag.getId());
                    intent.putExtra("extra_file_name", tag.getTitle());
                    intent.putExtra("extra_file_is_principal", tag.isPrincipal());
                    view.startActivity(intent);
                }
            }
            else{
                customDialogService.showLoadingDialog();
                curriculumService.setNoCvFilePrincipal(App.settingsService.getCandidateId());
            }
        }
    }

    /**
     * On success the dialog stays open until the CvLoadedEvent from the new request; only the
     * failure path closes it here.
     */
    public void onEvent(CvSetDefaultEvent cvSetDefaultEvent){
        if (cvSetDefaultEvent.status){
            loadCvFiles();
        }
        else{
            customDialogService.dismissLoadingDialog();
            customDialogService.showErrorDialog(view.getString(R.string.error_setting_cv_file_as_default));
        }
    }

    /**
     * Mirrors the set-default handler and also treats a null event as a failure.
     */
    public void onEvent(CvDeletedEvent cvDeletedEvent){
        if (cvDeletedEvent != null && cvDeletedEvent.status){
            loadCvFiles();
        }
        else{
            customDialogService.dismissLoadingDialog();
            customDialogService.showErrorDialog(view.getString(R.string.error_deleting_cv_file));
        }
    }

    @Override
    public void onPopupCvFileMenu(View view) {
        TagView tagView = getTag(view);
        if (tagView != null){
            String cvFileId = tagView.getTagId();
            int menuResource = R.menu.cv_file;
            if (StringUtils.isEmpty(cvFileId))
                menuResource = R.menu.cv_file_no_default;
            new PopupMenuBuilder(getActivity(), view.findViewById(R.id.menu_cv_file_item_list), menuResource).
                    withAction(R.id.menu_delete, getDeleteCvFileAction(cvFileId)).
                    withAction(R.id.menu_modify, getModifyCvFileAction(tagView)).
                    withAction(R.id.menu_no_default, getSetAsNoDefaultAction(tagView)).
                    withAction(R.id.menu_default, getSetAsDefaultAction(cvFileId)).build().show();
        }
    }

    @Override
    public String getVisibleLimitCVSize() {
        Integer mbLimitVisible = App.settingsService.getStoredParamInt("CV_FILE_MB_LIMIT_VISIBLE");
        return NumberUtils.isGreaterThanZero(mbLimitVisible) ? mbLimitVisible.toString() : "3";
    }

    /**
     * Walks upward starting from the parent, so the touched view itself is never checked. Returns
     * null when no ancestor is a TagView.
     */
    private TagView getTag(View touchedView) {
        ViewParent parent = touchedView.getParent();
        while (parent != null){
            if (parent instanceof TagView){
                break;
            }
            parent = parent.getParent();
        }
        return  parent != null ? (TagView) parent : null;
    }

    /**
     * Deletion asks for confirmation first. On confirm it closes that dialog, shows loading and
     * sends the request; the result arrives as a CvDeletedEvent.
     */
    private OnClickMenuAction getDeleteCvFileAction(final String cvFileId) {
        return new OnClickMenuAction() {
            @Override
            public void start() {
                App.track("Adjuntar CV", "Eliminar en detalle");
                customDialogService.showConfirmationDialog(view.getString(R.string.confirm_delete_cv_file), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customDialogService.dismissConfirmationDialog();
                        customDialogService.showLoadingDialog();
                        curriculumService.deleteCvFile(cvFileId);
                    }
                });
            }
        };
    }

    /**
     * Routes through goToCvFileDetail. For the synthetic tag this requests no principal file; for
     * any other tag it opens the detail screen. The parameter shadows the view field inside start.
     */
    private OnClickMenuAction getSetAsNoDefaultAction(final View view) {
        return new OnClickMenuAction() {
            @Override
            public void start() {
                goToCvFileDetail(view);
            }
        };
    }

    private OnClickMenuAction getModifyCvFileAction(final View view) {
        return new OnClickMenuAction() {
            @Override
            public void start() {
                App.track("Adjuntar CV", "Ir al detalle en menu");
                goToCvFileDetail(view);
            }
        };
    }

    /**
     * The result arrives as a CvSetDefaultEvent, which reloads the list or closes the dialog with
     * an error.
     */
    private OnClickMenuAction getSetAsDefaultAction(final String cvFileId) {
        return new OnClickMenuAction() {
            @Override
            public void start() {
                App.track("Adjuntar CV", "Marcar defecto menu");
                customDialogService.showLoadingDialog();
                curriculumService.setCvFilePrincipal(App.settingsService.getCandidateId(), cvFileId);
            }
        };
    }

    /**
     * These suggestion callbacks are overridden as no-ops, so selections and filtering do nothing
     * on this screen.
     */
    @Override
    public void onCitySuggestSelected(int origin, CitySuggest item) {
    }

    @Override
    public void onSuggestionSelected(int origin, int id, String searchText) {
    }

    @Override
    public void onSuggestedFiltering(int origin) {
    }
}
