/*
 * Maps layout resource ids and layout tag strings to the data-binding classes for each screen, row
 * and component layout in the app, and maps numeric binding ids back to property names.
 * getDataBinder takes a layout id and returns the matching binding built on an already inflated
 * view. getLayoutId goes the other way, from a tag string such as "layout/row_match_0" to that
 * layout's id, so a caller can read a view's tag, turn it into an id and hand that id to
 * getDataBinder. convertBrIdToString reads a fixed name table held in a nested class. The class
 * keeps no per-instance state, so one instance can serve any number of calls in any order.
 */
package android.databinding;

import android.view.View;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.databinding.ActivityCompanyOffersListBinding;
import com.valvitor.syvitro.databinding.ActivityCurriculumBinding;
import com.valvitor.syvitro.databinding.ActivityDeepRememberPasswordBinding;
import com.valvitor.syvitro.databinding.ActivityEditPersonalInfoBinding;
import com.valvitor.syvitro.databinding.ActivityEducationCvBinding;
import com.valvitor.syvitro.databinding.ActivityExternalLinkBinding;
import com.valvitor.syvitro.databinding.ActivityHomeBinding;
import com.valvitor.syvitro.databinding.ActivityJobAppliedBinding;
import com.valvitor.syvitro.databinding.ActivityJobExperienceCvBinding;
import com.valvitor.syvitro.databinding.ActivityJobOfferAppliedBinding;
import com.valvitor.syvitro.databinding.ActivityKillerQuestionsBinding;
import com.valvitor.syvitro.databinding.ActivityLanguagesCvBinding;
import com.valvitor.syvitro.databinding.ActivityOfferDetailWebBinding;
import com.valvitor.syvitro.databinding.ActivityOffersListBinding;
import com.valvitor.syvitro.databinding.ActivityRateCompanyBinding;
import com.valvitor.syvitro.databinding.ActivitySkillsCvBinding;
import com.valvitor.syvitro.databinding.ActivityUploadCvWebBinding;
import com.valvitor.syvitro.databinding.ComponentAttachedCvsBinding;
import com.valvitor.syvitro.databinding.ComponentCvEducationsBinding;
import com.valvitor.syvitro.databinding.ComponentCvExperiencesBinding;
import com.valvitor.syvitro.databinding.ComponentCvLanguagesBinding;
import com.valvitor.syvitro.databinding.ComponentCvPersonalBinding;
import com.valvitor.syvitro.databinding.ComponentCvSkillsBinding;
import com.valvitor.syvitro.databinding.CurriculumComponentEmptyViewBinding;
import com.valvitor.syvitro.databinding.DialogRememberPasswordBinding;
import com.valvitor.syvitro.databinding.EducationRatingLayoutBinding;
import com.valvitor.syvitro.databinding.EmptyCvsListImageButtonBinding;
import com.valvitor.syvitro.databinding.EmptyViewBinding;
import com.valvitor.syvitro.databinding.FragmentAlertListBinding;
import com.valvitor.syvitro.databinding.FragmentAppliesListBinding;
import com.valvitor.syvitro.databinding.FragmentApplyCompetitorsReportBinding;
import com.valvitor.syvitro.databinding.FragmentJobOffersListBinding;
import com.valvitor.syvitro.databinding.FragmentMatchesListBinding;
import com.valvitor.syvitro.databinding.FragmentOfferDetailBinding;
import com.valvitor.syvitro.databinding.IncludeDatesPeriodEducationBinding;
import com.valvitor.syvitro.databinding.IncludeDatesPeriodJobExperienceBinding;
import com.valvitor.syvitro.databinding.IncludeDatesPeriodRateCompanyBinding;
import com.valvitor.syvitro.databinding.JobExperienceRatingLayoutCvBinding;
import com.valvitor.syvitro.databinding.LayoutNewFeaturesBinding;
import com.valvitor.syvitro.databinding.RowAlertBinding;
import com.valvitor.syvitro.databinding.RowAttachedCvBinding;
import com.valvitor.syvitro.databinding.RowCompanyAboutSalariesTitleBinding;
import com.valvitor.syvitro.databinding.RowCompanyAlertBinding;
import com.valvitor.syvitro.databinding.RowCompanyAwardBinding;
import com.valvitor.syvitro.databinding.RowCompanyBrowserBinding;
import com.valvitor.syvitro.databinding.RowCompanyBrowserEmptyViewBinding;
import com.valvitor.syvitro.databinding.RowCompanyBrowserHeaderTitleBinding;
import com.valvitor.syvitro.databinding.RowCompanyRatingItemBinding;
import com.valvitor.syvitro.databinding.RowCompanyRatingsFooterBinding;
import com.valvitor.syvitro.databinding.RowCompanyRatingsHeaderBinding;
import com.valvitor.syvitro.databinding.RowCompanyRatingsHeaderTitleBinding;
import com.valvitor.syvitro.databinding.RowCompanySalariesAtAboutFooterBinding;
import com.valvitor.syvitro.databinding.RowCompanySalariesByPosItemBinding;
import com.valvitor.syvitro.databinding.RowCompanySalariesByPosSummaryBinding;
import com.valvitor.syvitro.databinding.RowCompanySalariesCategoryBinding;
import com.valvitor.syvitro.databinding.RowCompanySalariesFooterBinding;
import com.valvitor.syvitro.databinding.RowCompanySalariesItemBinding;
import com.valvitor.syvitro.databinding.RowCompanySalariesTitleBinding;
import com.valvitor.syvitro.databinding.RowCvJobAppliedBinding;
import com.valvitor.syvitro.databinding.RowEducationCvBinding;
import com.valvitor.syvitro.databinding.RowExperienceCvBinding;
import com.valvitor.syvitro.databinding.RowJobApplicationBinding;
import com.valvitor.syvitro.databinding.RowKillerQuestionClosedBinding;
import com.valvitor.syvitro.databinding.RowKillerQuestionOpenBinding;
import com.valvitor.syvitro.databinding.RowMatchBinding;
import com.valvitor.syvitro.databinding.RowRecentSearchesBinding;
import com.valvitor.syvitro.databinding.RowSuggestedOfferBinding;
import com.valvitor.syvitro.databinding.TemplateOfferContactInformationBinding;
import com.valvitor.syvitro.databinding.TemplateProfileImageBinding;

/** {@hide} */
class DataBinderMapper {
  final static int TARGET_MIN_SDK = 16;
  /**
   * Holds nothing to set up, because every lookup below works only on its arguments and on static
   * tables.
   */
  public DataBinderMapper() {
  }
  /**
   * Returns the binding object for one inflated view, choosing the binding class by layoutId and
   * letting that class's static bind attach it to the view with the given component. For example,
   * R.layout.row_match selects RowMatchBinding.bind(view, bindingComponent). A layoutId missing
   * from the switch, including 0, yields null, so callers must handle a null result.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Each case pairs one R.layout constant with the binding class of the same layout. Java allows
    // these constants as case labels only because they are compile-time int constants. A layout
    // added here also needs its tag branch in getLayoutId, or a tag lookup will return 0 and never
    // reach this case.
    switch(layoutId) {
      case  R.layout.activity_company_offers_list:
        // The view and component pass through unchanged, so any work on them happens inside each
        // binding class's bind method.
        return ActivityCompanyOffersListBinding.bind(view, bindingComponent);
      case  R.layout.activity_curriculum:
        return ActivityCurriculumBinding.bind(view, bindingComponent);
      case  R.layout.activity_deep_remember_password:
        return ActivityDeepRememberPasswordBinding.bind(view, bindingComponent);
      case  R.layout.activity_edit_personal_info:
        return ActivityEditPersonalInfoBinding.bind(view, bindingComponent);
      case  R.layout.activity_education_cv:
        return ActivityEducationCvBinding.bind(view, bindingComponent);
      case  R.layout.activity_external_link:
        return ActivityExternalLinkBinding.bind(view, bindingComponent);
      case  R.layout.activity_home:
        return ActivityHomeBinding.bind(view, bindingComponent);
      case  R.layout.activity_job_applied:
        return ActivityJobAppliedBinding.bind(view, bindingComponent);
      case  R.layout.activity_job_experience_cv:
        return ActivityJobExperienceCvBinding.bind(view, bindingComponent);
      case  R.layout.activity_job_offer_applied:
        return ActivityJobOfferAppliedBinding.bind(view, bindingComponent);
      case  R.layout.activity_killer_questions:
        return ActivityKillerQuestionsBinding.bind(view, bindingComponent);
      case  R.layout.activity_languages_cv:
        return ActivityLanguagesCvBinding.bind(view, bindingComponent);
      case  R.layout.activity_offer_detail_web:
        return ActivityOfferDetailWebBinding.bind(view, bindingComponent);
      case  R.layout.activity_offers_list:
        return ActivityOffersListBinding.bind(view, bindingComponent);
      case  R.layout.activity_rate_company:
        return ActivityRateCompanyBinding.bind(view, bindingComponent);
      case  R.layout.activity_skills_cv:
        return ActivitySkillsCvBinding.bind(view, bindingComponent);
      case  R.layout.activity_upload_cv_web:
        return ActivityUploadCvWebBinding.bind(view, bindingComponent);
      case  R.layout.component_attached_cvs:
        return ComponentAttachedCvsBinding.bind(view, bindingComponent);
      case  R.layout.component_cv_educations:
        return ComponentCvEducationsBinding.bind(view, bindingComponent);
      case  R.layout.component_cv_experiences:
        return ComponentCvExperiencesBinding.bind(view, bindingComponent);
      case  R.layout.component_cv_languages:
        return ComponentCvLanguagesBinding.bind(view, bindingComponent);
      case  R.layout.component_cv_personal:
        return ComponentCvPersonalBinding.bind(view, bindingComponent);
      case  R.layout.component_cv_skills:
        return ComponentCvSkillsBinding.bind(view, bindingComponent);
      case  R.layout.curriculum_component_empty_view:
        // Empty-view layouts are mapped here like any other layout, so a placeholder shown in
        // place of content still gets a full binding object.
        return CurriculumComponentEmptyViewBinding.bind(view, bindingComponent);
      case  R.layout.dialog_remember_password:
        return DialogRememberPasswordBinding.bind(view, bindingComponent);
      case  R.layout.education_rating_layout:
        return EducationRatingLayoutBinding.bind(view, bindingComponent);
      case  R.layout.empty_cvs_list_image_button:
        return EmptyCvsListImageButtonBinding.bind(view, bindingComponent);
      case  R.layout.empty_view:
        return EmptyViewBinding.bind(view, bindingComponent);
      case  R.layout.fragment_alert_list:
        return FragmentAlertListBinding.bind(view, bindingComponent);
      case  R.layout.fragment_applies_list:
        return FragmentAppliesListBinding.bind(view, bindingComponent);
      case  R.layout.fragment_apply_competitors_report:
        return FragmentApplyCompetitorsReportBinding.bind(view, bindingComponent);
      case  R.layout.fragment_job_offers_list:
        return FragmentJobOffersListBinding.bind(view, bindingComponent);
      case  R.layout.fragment_matches_list:
        return FragmentMatchesListBinding.bind(view, bindingComponent);
      case  R.layout.fragment_offer_detail:
        return FragmentOfferDetailBinding.bind(view, bindingComponent);
      case  R.layout.include_dates_period_education:
        return IncludeDatesPeriodEducationBinding.bind(view, bindingComponent);
      case  R.layout.include_dates_period_job_experience:
        return IncludeDatesPeriodJobExperienceBinding.bind(view, bindingComponent);
      case  R.layout.include_dates_period_rate_company:
        return IncludeDatesPeriodRateCompanyBinding.bind(view, bindingComponent);
      case  R.layout.job_experience_rating_layout_cv:
        return JobExperienceRatingLayoutCvBinding.bind(view, bindingComponent);
      case  R.layout.layout_new_features:
        // Every case returns directly, so no case falls through to the next one and the order of
        // cases has no effect on the result.
        return LayoutNewFeaturesBinding.bind(view, bindingComponent);
      case  R.layout.row_alert:
        return RowAlertBinding.bind(view, bindingComponent);
      case  R.layout.row_attached_cv:
        return RowAttachedCvBinding.bind(view, bindingComponent);
      case  R.layout.row_company_about_salaries_title:
        return RowCompanyAboutSalariesTitleBinding.bind(view, bindingComponent);
      case  R.layout.row_company_alert:
        return RowCompanyAlertBinding.bind(view, bindingComponent);
      case  R.layout.row_company_award:
        return RowCompanyAwardBinding.bind(view, bindingComponent);
      case  R.layout.row_company_browser:
        return RowCompanyBrowserBinding.bind(view, bindingComponent);
      case  R.layout.row_company_browser_empty_view:
        return RowCompanyBrowserEmptyViewBinding.bind(view, bindingComponent);
      case  R.layout.row_company_browser_header_title:
        return RowCompanyBrowserHeaderTitleBinding.bind(view, bindingComponent);
      case  R.layout.row_company_rating_item:
        return RowCompanyRatingItemBinding.bind(view, bindingComponent);
      case  R.layout.row_company_ratings_footer:
        return RowCompanyRatingsFooterBinding.bind(view, bindingComponent);
      case  R.layout.row_company_ratings_header:
        return RowCompanyRatingsHeaderBinding.bind(view, bindingComponent);
      case  R.layout.row_company_ratings_header_title:
        return RowCompanyRatingsHeaderTitleBinding.bind(view, bindingComponent);
      case  R.layout.row_company_salaries_at_about_footer:
        return RowCompanySalariesAtAboutFooterBinding.bind(view, bindingComponent);
      case  R.layout.row_company_salaries_by_pos_item:
        return RowCompanySalariesByPosItemBinding.bind(view, bindingComponent);
      case  R.layout.row_company_salaries_by_pos_summary:
        return RowCompanySalariesByPosSummaryBinding.bind(view, bindingComponent);
      case  R.layout.row_company_salaries_category:
        return RowCompanySalariesCategoryBinding.bind(view, bindingComponent);
      case  R.layout.row_company_salaries_footer:
        return RowCompanySalariesFooterBinding.bind(view, bindingComponent);
      case  R.layout.row_company_salaries_item:
        return RowCompanySalariesItemBinding.bind(view, bindingComponent);
      case  R.layout.row_company_salaries_title:
        // The salary rows each have their own layout, so each maps to a separate binding class
        // even though the names differ by only one word.
        return RowCompanySalariesTitleBinding.bind(view, bindingComponent);
      case  R.layout.row_cv_job_applied:
        return RowCvJobAppliedBinding.bind(view, bindingComponent);
      case  R.layout.row_education_cv:
        return RowEducationCvBinding.bind(view, bindingComponent);
      case  R.layout.row_experience_cv:
        return RowExperienceCvBinding.bind(view, bindingComponent);
      case  R.layout.row_job_application:
        return RowJobApplicationBinding.bind(view, bindingComponent);
      case  R.layout.row_killer_question_closed:
        return RowKillerQuestionClosedBinding.bind(view, bindingComponent);
      case  R.layout.row_killer_question_open:
        return RowKillerQuestionOpenBinding.bind(view, bindingComponent);
      case  R.layout.row_match:
        return RowMatchBinding.bind(view, bindingComponent);
      case  R.layout.row_recent_searches:
        return RowRecentSearchesBinding.bind(view, bindingComponent);
      case  R.layout.row_suggested_offer:
        return RowSuggestedOfferBinding.bind(view, bindingComponent);
      case  R.layout.template_offer_contact_information:
        return TemplateOfferContactInformationBinding.bind(view, bindingComponent);
      case  R.layout.template_profile_image:
        // This is the last mapped layout. Nothing after the switch changes the result for a
        // matched id.
        return TemplateProfileImageBinding.bind(view, bindingComponent);
    }
    // Reached only when layoutId matched no case, for example 0 from a failed tag lookup.
    return null;
  }

  /**
   * Overload for a layout whose binding spans several root views. It returns null for every
   * layoutId, so no layout here can be bound from a view array, and callers get null rather than
   * an exception.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return null;
  }
  /**
   * Turns a tag string into a layout id, or 0 when the tag is null or unknown. Since 0 matches no
   * case in getDataBinder, an unknown tag passed on through both methods ends as a null binding.
   */
  int getLayoutId(String tag) {
    // Checked before hashCode is called, since calling it on a null tag would throw
    // NullPointerException.
    if (tag == null) {
      return 0;
    }
    // Lookup in two steps. The string's hash picks a branch in a single int switch, and equals
    // then confirms the exact text, because two different strings can share a hash. A tag whose
    // hash matches a label but whose text differs leaves that branch through break and ends with
    // 0.
    final int code = tag.hashCode();
    // The case labels are sorted from negative to positive, and each label has exactly one
    // candidate string, so a tag is compared with at most one layout name.
    switch(code) {
      case -2112189350: {
        // Each accepted tag is "layout/" plus the layout name plus "_0". The same name with any
        // other suffix, or without the "layout/" prefix, falls to break and returns 0.
        if(tag.equals("layout/row_company_browser_header_title_0")) {
          return R.layout.row_company_browser_header_title;
        }
        // This break is what sends a same-hash, different-text tag to the 0 result below rather
        // than to the next case.
        break;
      }
      case -2029915510: {
        if(tag.equals("layout/activity_company_offers_list_0")) {
          return R.layout.activity_company_offers_list;
        }
        break;
      }
      case -1954754761: {
        if(tag.equals("layout/activity_curriculum_0")) {
          return R.layout.activity_curriculum;
        }
        break;
      }
      case -1885637549: {
        if(tag.equals("layout/activity_languages_cv_0")) {
          return R.layout.activity_languages_cv;
        }
        break;
      }
      case -1881707140: {
        if(tag.equals("layout/fragment_alert_list_0")) {
          return R.layout.fragment_alert_list;
        }
        break;
      }
      case -1846728244: {
        if(tag.equals("layout/activity_upload_cv_web_0")) {
          return R.layout.activity_upload_cv_web;
        }
        break;
      }
      case -1838822764: {
        if(tag.equals("layout/activity_edit_personal_info_0")) {
          return R.layout.activity_edit_personal_info;
        }
        break;
      }
      case -1553319947: {
        if(tag.equals("layout/component_cv_experiences_0")) {
          return R.layout.component_cv_experiences;
        }
        break;
      }
      case -1532127989: {
        if(tag.equals("layout/row_company_browser_empty_view_0")) {
          return R.layout.row_company_browser_empty_view;
        }
        break;
      }
      case -1523792038: {
        if(tag.equals("layout/row_company_salaries_category_0")) {
          return R.layout.row_company_salaries_category;
        }
        break;
      }
      case -1460818623: {
        if(tag.equals("layout/row_company_ratings_footer_0")) {
          return R.layout.row_company_ratings_footer;
        }
        break;
      }
      case -1396835543: {
        if(tag.equals("layout/curriculum_component_empty_view_0")) {
          return R.layout.curriculum_component_empty_view;
        }
        break;
      }
      // Traced: the tag "layout/row_match_0" enters this branch under the label paired with it,
      // passes equals, and returns R.layout.row_match, which getDataBinder then maps to
      // RowMatchBinding.
      case -1383835796: {
        if(tag.equals("layout/row_match_0")) {
          return R.layout.row_match;
        }
        break;
      }
      case -1334158914: {
        if(tag.equals("layout/row_company_salaries_title_0")) {
          return R.layout.row_company_salaries_title;
        }
        break;
      }
      case -1302568886: {
        if(tag.equals("layout/row_killer_question_open_0")) {
          return R.layout.row_killer_question_open;
        }
        break;
      }
      case -1258314478: {
        if(tag.equals("layout/empty_cvs_list_image_button_0")) {
          return R.layout.empty_cvs_list_image_button;
        }
        break;
      }
      case -1215109275: {
        if(tag.equals("layout/activity_offer_detail_web_0")) {
          return R.layout.activity_offer_detail_web;
        }
        break;
      }
      case -1131615692: {
        if(tag.equals("layout/activity_external_link_0")) {
          return R.layout.activity_external_link;
        }
        break;
      }
      case -1113539018: {
        if(tag.equals("layout/activity_deep_remember_password_0")) {
          return R.layout.activity_deep_remember_password;
        }
        break;
      }
      case -1049832180: {
        if(tag.equals("layout/dialog_remember_password_0")) {
          return R.layout.dialog_remember_password;
        }
        break;
      }
      case -1036148266: {
        if(tag.equals("layout/activity_skills_cv_0")) {
          return R.layout.activity_skills_cv;
        }
        break;
      }
      case -981049419: {
        if(tag.equals("layout/row_job_application_0")) {
          return R.layout.row_job_application;
        }
        break;
      }
      case -934753467: {
        if(tag.equals("layout/fragment_matches_list_0")) {
          return R.layout.fragment_matches_list;
        }
        break;
      }
      case -783590602: {
        if(tag.equals("layout/template_profile_image_0")) {
          return R.layout.template_profile_image;
        }
        break;
      }
      case -764369455: {
        if(tag.equals("layout/include_dates_period_education_0")) {
          return R.layout.include_dates_period_education;
        }
        break;
      }
      case -751851686: {
        if(tag.equals("layout/row_company_rating_item_0")) {
          return R.layout.row_company_rating_item;
        }
        break;
      }
      case -739470106: {
        if(tag.equals("layout/activity_education_cv_0")) {
          return R.layout.activity_education_cv;
        }
        break;
      }
      case -645723344: {
        if(tag.equals("layout/row_company_about_salaries_title_0")) {
          return R.layout.row_company_about_salaries_title;
        }
        break;
      }
      case -517681539: {
        if(tag.equals("layout/component_attached_cvs_0")) {
          return R.layout.component_attached_cvs;
        }
        break;
      }
      case -494085827: {
        if(tag.equals("layout/layout_new_features_0")) {
          return R.layout.layout_new_features;
        }
        break;
      }
      case -486792785: {
        if(tag.equals("layout/row_company_salaries_item_0")) {
          return R.layout.row_company_salaries_item;
        }
        break;
      }
      case -486386388: {
        if(tag.equals("layout/row_company_salaries_by_pos_item_0")) {
          return R.layout.row_company_salaries_by_pos_item;
        }
        break;
      }
      case -439444617: {
        if(tag.equals("layout/row_company_salaries_footer_0")) {
          return R.layout.row_company_salaries_footer;
        }
        break;
      }
      case -421526440: {
        if(tag.equals("layout/component_cv_skills_0")) {
          return R.layout.component_cv_skills;
        }
        break;
      }
      case -359860267: {
        if(tag.equals("layout/row_attached_cv_0")) {
          return R.layout.row_attached_cv;
        }
        break;
      }
      case -358236262: {
        if(tag.equals("layout/activity_rate_company_0")) {
          return R.layout.activity_rate_company;
        }
        break;
      }
      case -351726261: {
        if(tag.equals("layout/fragment_job_offers_list_0")) {
          return R.layout.fragment_job_offers_list;
        }
        break;
      }
      case -338944546: {
        if(tag.equals("layout/activity_job_offer_applied_0")) {
          return R.layout.activity_job_offer_applied;
        }
        break;
      }
      case -336743380: {
        if(tag.equals("layout/activity_job_experience_cv_0")) {
          return R.layout.activity_job_experience_cv;
        }
        break;
      }
      case -336010452: {
        if(tag.equals("layout/row_killer_question_closed_0")) {
          return R.layout.row_killer_question_closed;
        }
        break;
      }
      // Positive and negative labels are mixed in one switch because String.hashCode is a signed
      // 32-bit int, so both signs occur for ordinary names.
      case 13406081: {
        if(tag.equals("layout/education_rating_layout_0")) {
          return R.layout.education_rating_layout;
        }
        break;
      }
      case 120713036: {
        if(tag.equals("layout/row_company_ratings_header_title_0")) {
          return R.layout.row_company_ratings_header_title;
        }
        break;
      }
      case 293647131: {
        if(tag.equals("layout/activity_home_0")) {
          return R.layout.activity_home;
        }
        break;
      }
      case 610737151: {
        if(tag.equals("layout/row_company_salaries_at_about_footer_0")) {
          return R.layout.row_company_salaries_at_about_footer;
        }
        break;
      }
      case 612781901: {
        if(tag.equals("layout/row_company_browser_0")) {
          return R.layout.row_company_browser;
        }
        break;
      }
      case 644934063: {
        if(tag.equals("layout/row_company_salaries_by_pos_summary_0")) {
          return R.layout.row_company_salaries_by_pos_summary;
        }
        break;
      }
      case 713909674: {
        if(tag.equals("layout/row_cv_job_applied_0")) {
          return R.layout.row_cv_job_applied;
        }
        break;
      }
      case 747184645: {
        if(tag.equals("layout/job_experience_rating_layout_cv_0")) {
          return R.layout.job_experience_rating_layout_cv;
        }
        break;
      }
      case 768991751: {
        if(tag.equals("layout/component_cv_languages_0")) {
          return R.layout.component_cv_languages;
        }
        break;
      }
      case 894036955: {
        if(tag.equals("layout/template_offer_contact_information_0")) {
          return R.layout.template_offer_contact_information;
        }
        break;
      }
      case 944688175: {
        if(tag.equals("layout/fragment_offer_detail_0")) {
          return R.layout.fragment_offer_detail;
        }
        break;
      }
      case 969039063: {
        if(tag.equals("layout/include_dates_period_rate_company_0")) {
          return R.layout.include_dates_period_rate_company;
        }
        break;
      }
      case 1025367500: {
        if(tag.equals("layout/fragment_applies_list_0")) {
          return R.layout.fragment_applies_list;
        }
        break;
      }
      case 1094150565: {
        if(tag.equals("layout/row_education_cv_0")) {
          return R.layout.row_education_cv;
        }
        break;
      }
      case 1098107800: {
        if(tag.equals("layout/fragment_apply_competitors_report_0")) {
          return R.layout.fragment_apply_competitors_report;
        }
        break;
      }
      case 1152548163: {
        if(tag.equals("layout/row_alert_0")) {
          return R.layout.row_alert;
        }
        break;
      }
      case 1176295713: {
        if(tag.equals("layout/component_cv_educations_0")) {
          return R.layout.component_cv_educations;
        }
        break;
      }
      case 1233649025: {
        if(tag.equals("layout/row_company_alert_0")) {
          return R.layout.row_company_alert;
        }
        break;
      }
      case 1324115379: {
        if(tag.equals("layout/row_company_ratings_header_0")) {
          return R.layout.row_company_ratings_header;
        }
        break;
      }
      // A tag for another layout that happens to share this hash would fail equals here and return
      // 0, not this include layout's id.
      case 1433913957: {
        if(tag.equals("layout/include_dates_period_job_experience_0")) {
          return R.layout.include_dates_period_job_experience;
        }
        break;
      }
      case 1544860226: {
        if(tag.equals("layout/row_company_award_0")) {
          return R.layout.row_company_award;
        }
        break;
      }
      case 1628090959: {
        if(tag.equals("layout/row_experience_cv_0")) {
          return R.layout.row_experience_cv;
        }
        break;
      }
      case 1685137356: {
        if(tag.equals("layout/activity_offers_list_0")) {
          return R.layout.activity_offers_list;
        }
        break;
      }
      case 1726600769: {
        if(tag.equals("layout/activity_job_applied_0")) {
          return R.layout.activity_job_applied;
        }
        break;
      }
      case 1766961933: {
        if(tag.equals("layout/empty_view_0")) {
          return R.layout.empty_view;
        }
        break;
      }
      case 1808913057: {
        if(tag.equals("layout/row_recent_searches_0")) {
          return R.layout.row_recent_searches;
        }
        break;
      }
      case 1902596565: {
        if(tag.equals("layout/activity_killer_questions_0")) {
          return R.layout.activity_killer_questions;
        }
        break;
      }
      case 1937588647: {
        if(tag.equals("layout/row_suggested_offer_0")) {
          return R.layout.row_suggested_offer;
        }
        break;
      }
      // Last branch. Adding a layout means adding a label with that tag's own hashCode value,
      // since a wrong label would route the tag to a branch whose equals always fails.
      case 1988722070: {
        if(tag.equals("layout/component_cv_personal_0")) {
          return R.layout.component_cv_personal;
        }
        break;
      }
    }
    // Reached for any non-null tag that matched no label, or matched a label but failed equals.
    // Both cases give the same 0 result.
    return 0;
  }
  /**
   * Returns the property name stored at position id in InnerBrLookup.sKeys, or null when id is
   * outside the array. With the 96 names listed, id 0 gives "_all", id 1 gives "activity", id 95
   * gives "visibility", and id 96 or -1 gives null.
   */
  String convertBrIdToString(int id) {
    // Both bounds are checked before indexing, so an out-of-range id produces null and never an
    // ArrayIndexOutOfBoundsException. The length comes from the array itself, so adding names
    // widens the accepted range with no change here.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    return InnerBrLookup.sKeys[id];
  }
  /**
   * Nested holder for the name table. Java initializes it, and so builds the array, only when
   * sKeys is first read, which happens inside convertBrIdToString after the bounds expression
   * reads its length.
   */
  private static class InnerBrLookup {
    /**
     * An id is just a position in this array, so inserting a name in the middle changes the name
     * returned for every later id. The names follow plain character-code order: "_all" comes first
     * because '_' sorts before lowercase letters, and "applyError" comes before "applying" because
     * an uppercase letter sorts before a lowercase one.
     */
    static String[] sKeys = new String[] {
        "_all"
      , "activity"
      , "adCompletionObserver"
      , "adLoadedData"
      , "alert"
      , "alertCreated"
      , "animate"
      , "apply"
      , "applyButtonText"
      , "applyError"
      , "applying"
      , "applymode"
      , "btnFollowVisible"
      , "canScroll"
      , "candidate"
      , "category"
      , "clickListener"
      , "company"
      , "companyName"
      , "companyRatingsEnabled"
      , "configError"
      , "currencyUtils"
      , "cv"
      , "cvSent"
      , "cvUploadEnabled"
      , "cvValidated"
      , "data"
      , "disableMargin"
      , "education"
      , "empty"
      , "error"
      , "expandCollapseEnabled"
      , "expandCollapseVisible"
      , "expandedLanguageSelector"
      , "expandedSearchArea"
      , "expandedSuggestions"
      , "experience"
      , "followEnabled"
      , "following"
      , "goToCompanyAllowed"
      , "hasCvFeatureEnabled"
      , "hasLanguages"
      , "hasSkills"
      , "hasSuggestions"
      , "holder"
      , "initialized"
      , "isEmptyCvPlaceholderVisible"
      , "isReapplicable"
      , "isReapplyEnabled"
      , "jobAppliedViewModel"
      , "jobOfferApplied"
      , "loading"
      , "logged"
      , "mailVerificationPopupOpenClientButton"
      , "mailVerificationPopupResendButton"
      , "mailVerifiedBannerVisible"
      , "mailVerifiedPopupVisible"
      , "match"
      , "matches"
      , "message"
      , "offer"
      , "offerSearch"
      , "portal"
      , "position"
      , "query"
      , "question"
      , "recentUtils"
      , "report"
      , "requestError"
      , "scrollView"
      , "seeMore"
      , "selected"
      , "selectionStatus"
      , "sent"
      , "showCreateAlertDialog"
      , "showError"
      , "showErrorView"
      , "showRating"
      , "showTitleInfo"
      , "spinnersInit"
      , "status"
      , "summary"
      , "text"
      , "textSize"
      , "title"
      , "tokenValid"
      , "totalOffers"
      , "uniqueItem"
      , "url"
      , "validation"
      , "validationData"
      , "validationError"
      , "validator"
      , "view"
      , "viewModel"
      , "visibility"
    };
  }
}
