/*
 * Supplies ViewModelProvider factories for the app's screens. Each nested class captures its
 * constructor arguments in a lambda and passes it to the abstract Factory. Factory's create
 * ignores the requested class and returns whatever the lambda builds, cast to the requested type.
 * So the caller must ask ViewModelProvider for the class that factory actually builds, or the
 * unchecked cast fails where the result is used.
 */
package com.valvitor.syvitro.app.utils

import android.app.Activity
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import com.valvitor.syvitro.app.alerts.services.AlertService
import com.valvitor.syvitro.app.screens.curriculum.CVViewModel
import com.valvitor.syvitro.app.screens.curriculum.education.CVEducationViewModel
import com.valvitor.syvitro.app.screens.curriculum.jobExperience.CVJobExperienceViewModel
import com.valvitor.syvitro.app.screens.curriculum.languages.CVLanguagesViewModel
import com.valvitor.syvitro.app.screens.curriculum.skills.CVSkillsViewModel
import com.valvitor.syvitro.app.screens.curriculum.viewComponents.educations.EducationsViewModel
import com.valvitor.syvitro.app.screens.curriculum.viewComponents.experiences.ExperiencesViewModel
import com.valvitor.syvitro.app.screens.detail.detailFragment.OfferDetailViewModel
import com.valvitor.syvitro.app.screens.home.HomeActivityViewModel
import com.valvitor.syvitro.app.screens.home.views.newFeatures.NewFeaturesViewModel
import com.valvitor.syvitro.app.screens.home.views.suggestedOffers.SuggestedOffersViewModel
import com.valvitor.syvitro.app.screens.jobApplied.JobAppliedViewModel
import com.valvitor.syvitro.app.screens.killerQuestions.KillerQuestionsViewModel
import com.valvitor.syvitro.app.screens.killerQuestions.OnApplyErrorManager
import com.valvitor.syvitro.app.screens.rememberPassword.RememberPasswordViewModel
import com.valvitor.syvitro.crosscutting.customViews.relatedOffers.RelatedOffersView
import com.valvitor.syvitro.crosscutting.settings.ISettingsService
import com.valvitor.syvitro.crosscutting.settings.SettingsService
import com.valvitor.syvitro.data.entities.Education
import com.valvitor.syvitro.data.entities.JobExperience
import com.valvitor.syvitro.data.entities.response.cv.CurriculumResponse
import com.valvitor.syvitro.domain.RestClient

/** One view model factory per screen, each building its view model from the arguments it is given. */
class ViewModelFactoryProvider {

    /**
     * create calls build every time it is invoked, and ViewModelProvider's own store decides
     * whether create is called at all or a kept view model is returned.
     */
    abstract class Factory(private val build: () -> ViewModel) : ViewModelProvider.Factory {
        /**
         * The cast is unchecked because of type erasure, so a mismatch shows up as a
         * ClassCastException at the caller's assignment, not inside create.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = build() as T
    }

    class Home(restClient: RestClient, portalId: Int, settingsService: ISettingsService)
        : Factory({ HomeActivityViewModel(restClient, portalId, settingsService) })

    class JobApplied(alertService: AlertService, restClient: RestClient, listener: RelatedOffersView.RelatedOffersClickListener)
        : Factory({ JobAppliedViewModel(alertService, restClient, listener) })

    /**
     * The arguments reach the view model in a different order than declared here: candidateId
     * comes before offerId, and activity comes before canReapply.
     */
    class OfferDetail(restClient: RestClient, offerId: String, portalId: Int, candidateId: String,
                      errorManager: OnApplyErrorManager, canReapply: Boolean, activity: Activity)
        : Factory({ OfferDetailViewModel(restClient, candidateId, offerId, portalId, errorManager, activity, canReapply) })

    class KillerQuestions(restClient: RestClient, offerId: String, portalId: Int, candidateId: String,
                          onApplyErrorManager: OnApplyErrorManager, applyTitle: String)
        : Factory({ KillerQuestionsViewModel(restClient, offerId, portalId, candidateId, onApplyErrorManager, applyTitle) })

    class NewFeatures(restClient: RestClient, settingsService: ISettingsService)
        : Factory({ NewFeaturesViewModel(restClient, settingsService) })

    class SuggestedOffers(restClient: RestClient, portalId: Int, candidateId: String)
        : Factory({ SuggestedOffersViewModel(restClient, portalId, candidateId) })

    /**
     * The CV factories take the concrete SettingsService, while Home and NewFeatures take the
     * ISettingsService interface.
     */
    class Curriculum(restClient: RestClient, settingsService: SettingsService)
        : Factory({ CVViewModel(restClient, settingsService) })

    /**
     * Like every argument here, the skills list is captured by reference in the lambda and handed
     * to the view model when create runs.
     */
    class SkillsCV(restClient: RestClient, settingsService: SettingsService, skills: ArrayList<CurriculumResponse.Skill>)
        : Factory({ CVSkillsViewModel(restClient, settingsService, skills) })

    /**
     * educationId may be null and is passed on as is.
     */
    class EducationCV(restClient: RestClient, educationId: String?, settingsService: SettingsService, parser: Education.EducationParser)
        : Factory({ CVEducationViewModel(restClient, educationId, settingsService, parser) })

    /**
     * experienceId may be null and is passed on unchanged.
     */
    class JobExperienceCV(restClient: RestClient, experienceId: String?, settingsService: SettingsService, parser: JobExperience.ExperienceParser)
        : Factory({ CVJobExperienceViewModel(restClient, experienceId, settingsService, parser) })

    class LanguagesCV(restClient: RestClient, settingsService: SettingsService, languages: ArrayList<CurriculumResponse.Language>)
        : Factory({ CVLanguagesViewModel(restClient, settingsService, languages) })

    /**
     * Educations and Experiences need only the CV lists they show, with no RestClient.
     */
    class Educations(educations: ArrayList<CurriculumResponse.Education>)
        : Factory({ EducationsViewModel(educations) })

    class Experiences(experiences: ArrayList<CurriculumResponse.Experience>)
        : Factory({ ExperiencesViewModel(experiences) })

    /**
     * This has the same shape as Curriculum: a RestClient plus the concrete SettingsService.
     */
    class RememberPassword(restClient: RestClient, settingsService: SettingsService)
        : Factory({ RememberPasswordViewModel(restClient, settingsService) })
}
