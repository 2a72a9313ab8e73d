/*
 * Portal settings read from JSON with Gson. Fields marked @SerializedName take their value from
 * the short key in the annotation, and unmarked fields take the key equal to the field name.
 * Fields have no initializers, so a key missing from the JSON leaves false, 0 or null. Besides the
 * fields, the class only offers getName.
 */
package com.valvitor.syvitro.data.entities;

import com.google.gson.annotations.SerializedName;
import com.valvitor.syvitro.domain.configurations.entities.Configuration;

import java.util.List;

public class PortalConfiguration {
    public String name;
    public String hash;
    public String customerC2;
    public boolean mustUpdate;
    public boolean shouldUpdate;

    public int istss;
    /**
     * The JSON key "cdomback" fills closeDetailOnMatchBack. The Java field can be renamed freely
     * as long as the annotation keeps the key.
     */
    @SerializedName("cdomback")
    public boolean closeDetailOnMatchBack;
    /**
     * This annotation repeats the field name, so it does not change the key. It does pin the key
     * if the field is ever renamed.
     */
    @SerializedName("sug_home")
    public boolean sug_home;
    @SerializedName("plcyurl")
    public String privacyPolicyUrl;
    @SerializedName("blogUrl")
    public String blogUrl;
    @SerializedName("premium_enabled")
    public boolean premiumEnabled;
    @SerializedName("premium_promo_url")
    public String premiumPromo;
    @SerializedName("premium_details_url")
    public String premiumDetail;
    @SerializedName("cvUploadEnabled")
    public boolean cvUploadEnabled;
    @SerializedName("cvVisualizationsEnabled")
    public boolean cvVisualizationsEnabled;
    @SerializedName("premiumCvVisualizationsEnabled")
    public boolean premiumCvVisualizationsEnabled;
    @SerializedName("scv")
    public String companyBrowserSuggestionUrl;
    @SerializedName("sc")
    public String suggestionCompanyHost;
    @SerializedName("web_file_upload_url")
    public String webFileUploadUrl;
    @SerializedName("lglnurl")
    public String legalNoticeUrl;
    @SerializedName("pth")
    public String homeWebHitUrl;

    //Google API's
    public String gaTrackingId;

    //hosts
    public String apiHttpHostName;
    /**
     * Unannotated, so the JSON key is the field name itself. Renaming any unannotated field here
     * changes which key Gson reads.
     */
    public String httpHostName;
    public String candidateHttpHostName;

    /**
     * These short unannotated names are the literal JSON keys and must stay spelled exactly as
     * they are.
     */
    public int brandId;
    public int noh;
    public int portalId;
    public boolean irea;
    public boolean ilra;
    public boolean irfa;
    public boolean cActive;
    public boolean ha;
    public String publisherSecret;
    @SerializedName("ifiha")
    public boolean isFollowInHomeActive;
    @SerializedName("sfsa")
    public boolean showFilterSectorAdvisor;
    @SerializedName("lca")
    public boolean lostConnectionActive;
    @SerializedName("ihwa")
    public boolean isWebHitEnabled;
    public boolean taat;
    public boolean taha;
    public boolean talr;
    @SerializedName("sca")
    public boolean isCompaniesSuggestEnabled;
    @SerializedName("irae")
    public boolean ratingAppEnabled;
    @SerializedName("com_com")
    public String comercial_communications;
    @SerializedName("search_reapply")
    public boolean reapplyFromSearch;
    @SerializedName("matches_reapply")
    public boolean reapplyFromMatches;
    @SerializedName("show_pag_animn")
    public boolean hasToShowPaginationAnimation;
    /**
     * Gson builds each Configuration element from the JSON array. The list is null when the key is
     * absent.
     */
    public List<Configuration> configurations;
    @SerializedName("onboarding_enabled")
    public boolean onboardingEnabled;
    @SerializedName("onboarding_skills_test_enabled")
    public boolean onboardingSkillsTestEnabled;
    @SerializedName("competences_test_enabled")
    public boolean competencesTestEnabled;
    @SerializedName("competences_test_highlighted")
    public boolean competencesTestHighlighted;
    /**
     * An int rather than a boolean, so the JSON value is numeric.
     */
    @SerializedName("mustRenewLegalConditions")
    public int mustRenewLegalConditions;
    /**
     * Both GDPR values are strings, not booleans, despite their names.
     */
    @SerializedName("igdpr")
    public String enableInfoGDPR;
    @SerializedName("pgdpr")
    public String enablePolicyGDPR;

    @SerializedName("hqvmp")
    public boolean hqvmp;

    //Advertising
    public int admax;
    public int adijo;
    public int admjs;
    public int adtjol;
    /**
     * The JSON key "ads_list_preload_position" fills a field named adsListPreloadSystem, so a
     * search by JSON key must use the annotation text.
     */
    @SerializedName("ads_list_preload_position")
    public int adsListPreloadSystem;
    @SerializedName("istsr")
    public int minIdToShowRating;
    @SerializedName("realtimeAdsOnDetail")
    public boolean realtimeAdsOnDetail;
    public int alipcc;
    public boolean adActiveJl;
    public int cvl;
    public int cvlv;
    public int trusr;
    @SerializedName("mcpu")
    public int maxUploadCompanyPictures;
    //ShowRatingMin
    @SerializedName("emssc") public int minExperienceShowRatingBox;
    /**
     * Paired with minExperienceShowRatingBox above: key "fmssc" for formation and "emssc" for
     * experience.
     */
    @SerializedName("fmssc") public int minFormationShowRatingBox;
    public String adSenseJobOfferListing;
    @SerializedName("aclcv")
    public String adwordsConversionLabelCv;
    @SerializedName("aclcvf")
    public String adwordsConversionLabelCvFinished;
    @SerializedName("acla")
    public String adwordsConversionLabelApply;
    @SerializedName("aci")
    public String adwordsConversionId;
    @SerializedName("ptd")
    public String jobDetailWebHitUrl;
    @SerializedName("ptp")
    public String jobListWebHitUrl;
    /**
     * Several annotations sit on the same line as their field. Each still maps only the field that
     * follows it.
     */
    @SerializedName("rams") public int ratingAppMinStarsToGooglePlay;
    @SerializedName("fca") public boolean isCompanyFollowingEnabled;
    @SerializedName("fbfab") public boolean fabButton;
    @SerializedName("raih") public int ratingAppPopupDelayInHours;
    @SerializedName("rsnmm") public int minRecentToMinimizeSearchAreaAtHome;
    @SerializedName("ifma") public boolean isFormationRatingBoxEnabled;
    @SerializedName("iema") public boolean isExperienceRatingBoxEnabled;
    @SerializedName("icaa") public boolean isCompuAdvisorEnabled;
    @SerializedName("iva") public boolean isCompanyRatingsEnabled;
    @SerializedName("nfih") public int numberFollowsInHome;

    /**
     * The recent-search values come from keys "rsev", "rses" and "trsa".
     */
    @SerializedName("rsev")
    public int recentVisibleElements;
    @SerializedName("rses")
    public int recentElementsStack;
    @SerializedName("trsa")
    public boolean trackingRecentSearchActive;

    public String getName() {
        return name;
    }
}
