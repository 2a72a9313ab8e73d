/*
 * Declares the app's REST endpoints as a Retrofit 1 interface: each method pairs an HTTP verb and
 * a relative path with parameters that Retrofit binds to path segments, query keys, form fields,
 * multipart parts or a converted body. Retrofit builds the implementation at runtime as a proxy,
 * so the methods keep no state of their own beyond what the adapter that creates the proxy holds.
 * Three calling styles sit side by side. A trailing Callback makes a call asynchronous and returns
 * void; an rx Observable return defers the request until subscription; a plain return type blocks
 * the calling thread. Many routes are declared more than once, one overload per style or per
 * payload shape, so any change to a path or key must be repeated on every overload that shares it.
 */
package com.valvitor.syvitro.domain;

import com.syvitro.library.app.entities.Installation;
import com.syvitro.library.domain.exceptions.PublisherException;
import com.google.gson.JsonObject;
import com.valvitor.syvitro.app.entities.CompanyMeta;
import com.valvitor.syvitro.crosscutting.annotations.AppliesListSortBy;
import com.valvitor.syvitro.crosscutting.annotations.CandidateMatchProcessStatus;
import com.valvitor.syvitro.data.entities.Alert;
import com.valvitor.syvitro.data.entities.CampaignInstallData;
import com.valvitor.syvitro.data.entities.Candidate;
import com.valvitor.syvitro.data.entities.CandidateRegistration;
import com.valvitor.syvitro.data.entities.Company;
import com.valvitor.syvitro.data.entities.CvFile;
import com.valvitor.syvitro.data.entities.Education;
import com.valvitor.syvitro.data.entities.EncryptedPassword;
import com.valvitor.syvitro.data.entities.JobApplication;
import com.valvitor.syvitro.data.entities.JobApplicationReport;
import com.valvitor.syvitro.data.entities.JobExperience;
import com.valvitor.syvitro.data.entities.JobOffer;
import com.valvitor.syvitro.data.entities.JobOfferApplied;
import com.valvitor.syvitro.data.entities.KeyValuePair;
import com.valvitor.syvitro.data.entities.KillerQuestion;
import com.valvitor.syvitro.data.entities.PortalConfigurationResponse;
import com.valvitor.syvitro.data.entities.RatingCompanyData;
import com.valvitor.syvitro.data.entities.RecentSearches;
import com.valvitor.syvitro.data.entities.SkillObject;
import com.valvitor.syvitro.data.entities.Suggestion;
import com.valvitor.syvitro.data.entities.User;
import com.valvitor.syvitro.data.entities.UserDeviceRequest;
import com.valvitor.syvitro.data.entities.request.parameters.AlertCreationRequestData;
import com.valvitor.syvitro.data.entities.request.parameters.CompanyAlert;
import com.valvitor.syvitro.data.entities.request.parameters.CompanyCollectorRequest;
import com.valvitor.syvitro.data.entities.request.parameters.ContactFormRequestData;
import com.valvitor.syvitro.data.entities.request.parameters.EmailUpdateRequestData;
import com.valvitor.syvitro.data.entities.request.parameters.FirebaseEncryptedUserRequestData;
import com.valvitor.syvitro.data.entities.request.parameters.FollowRequestData;
import com.valvitor.syvitro.data.entities.request.parameters.IsMailRegisteredRequestData;
import com.valvitor.syvitro.data.entities.request.parameters.OfferDetailCollectorRequest;
import com.valvitor.syvitro.data.entities.request.parameters.PasswordUpdateRequestData;
import com.valvitor.syvitro.data.entities.request.parameters.PhoneValidationRequestData;
import com.valvitor.syvitro.data.entities.request.parameters.ReportRatingRequestData;
import com.valvitor.syvitro.data.entities.request.parameters.UserCredentials;
import com.valvitor.syvitro.data.entities.response.AdsResponse;
import com.valvitor.syvitro.data.entities.response.CheckMailResponse;
import com.valvitor.syvitro.data.entities.response.CitySuggest;
import com.valvitor.syvitro.data.entities.response.CompanyAboutResponse;
import com.valvitor.syvitro.data.entities.response.CompanyBenefitsResponse;
import com.valvitor.syvitro.data.entities.response.CompanyPaginatedListResult;
import com.valvitor.syvitro.data.entities.response.CompanyPicturesResponse;
import com.valvitor.syvitro.data.entities.response.CompanyRatingsResponse;
import com.valvitor.syvitro.data.entities.response.CompanySalaryPaginatedListResult;
import com.valvitor.syvitro.data.entities.response.FirebaseEncryptedUserIdResponse;
import com.valvitor.syvitro.data.entities.response.NewFeaturesData;
import com.valvitor.syvitro.data.entities.response.OffersPaginatedListResult;
import com.valvitor.syvitro.data.entities.response.PhonePrefixResponse;
import com.valvitor.syvitro.data.entities.response.ReportRatingResponse;
import com.valvitor.syvitro.data.entities.response.SalariesByPositionPaginatedListResult;
import com.valvitor.syvitro.data.entities.response.SuggestedOffersResponse;
import com.valvitor.syvitro.data.entities.response.cv.CVStatusResponse;
import com.valvitor.syvitro.data.entities.response.cv.CurriculumResponse;
import com.valvitor.syvitro.domain.chat.entities.ChatSpecification;
import com.valvitor.syvitro.domain.chat.entities.Conversation;
import com.valvitor.syvitro.domain.chat.entities.MessagesPaginatedListResult;
import com.valvitor.syvitro.domain.results.PaginatedListResult;
import com.valvitor.syvitro.domain.services.curriculum.ICurriculumGetCallback;
import com.valvitor.syvitro.domain.services.curriculum.callbacks.ICvGetCallback;
import com.valvitor.syvitro.domain.services.parameters.KpiActionCredentials;
import com.valvitor.syvitro.domain.services.parameters.NotificationKpiCredentials;
import com.valvitor.syvitro.domain.services.user.EmulatedLoginRequest;
import com.valvitor.syvitro.domain.services.user.UserLoginRequest;
import com.valvitor.syvitro.domain.users.models.DeviceSaveResponse;
import com.valvitor.syvitro.domain.users.models.UserSettings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.Field;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.mime.TypedFile;

import rx.Observable;

/**
 * Each path is relative and is appended to the endpoint of the RestAdapter that creates this
 * proxy. Parameters bind by the name inside their annotation, not by their position in the Java
 * signature, so reordering Java parameters changes nothing on the wire, while renaming an
 * annotation value changes the request.
 */
public interface IAPIService {
    /**
     * Blocking call: the caller's thread waits for the response, and a network or HTTP failure
     * surfaces as a thrown RetrofitError. The Connection header takes whatever string is passed,
     * and a null header is left off. p is a primitive int, so it is always sent, 0 included, while
     * a null q is dropped from the query.
     */
    @GET("/")
    ArrayList<Suggestion> getSuggestions(@Header("Connection") String Header, @Query("p") int p, @Query("q") String q);

    /**
     * The body is serialized by the adapter's converter, and the Callback receives the reply
     * converted to String on the adapter's callback executor rather than on the calling thread.
     */
    @POST("/v1/f/c")
    void follow(@Body FollowRequestData followRequest, Callback<String> callback);

    /**
     * Each path value is percent-encoded as one segment, so an id containing '/' becomes %2F
     * instead of splitting the route. A null path value makes Retrofit throw
     * IllegalArgumentException before any request is sent.
     */
    @DELETE("/v1/p/{id_portal}/f/{follower_id}/c/{company_id}/d")
    void unFollow(@Path("id_portal") int idPortal, @Path("follower_id") String followerId, @Path("company_id") String companyId, Callback<String> callback);

    /**
     * Same portal-scoped delete family as unFollow, but keyed by the encrypted follow id and
     * master id rather than by follower and company. This path ends with a slash, and the slash is
     * sent exactly as written.
     */
    @DELETE("/v1/p/{id_portal}/f/{encryptedFollowId}/m/{encryptedMasterId}/d/")
    void unFollowByMasterId(@Path("id_portal") int portalId, @Path("encryptedFollowId")  String followId, @Path("encryptedMasterId") String masterId, Callback<String> callback);


    /**
     * Blocking like getSuggestions but with no header argument; the list is converted straight
     * from the response body, and failures throw.
     */
    @GET("/v1/location")
    ArrayList<CitySuggest> getCitySuggestions(@Query("p") int p, @Query("q") String q);

    /**
     * Callback twin of the Observable overload below; both must keep the same path and query keys.
     * ni is a short and is always sent, while configs, cid and hash are Strings and are left out
     * of the URL when null, so a caller without a candidate id can omit cid.
     */
    @GET("/v5/pc/{portalId}/{versionId}/{platformId}/{appId}/g")
    void getPortalConfiguration(@Path("portalId") int portalId, @Path("versionId") int versionId, @Path("platformId") String platformId, @Path("appId") int appId, @Query("configs") String sections, @Query("ni") short newInstall, @Query("cid") String candidateId, @Query("hash") String clientHash, Callback<PortalConfigurationResponse> callback);

    /**
     * Nothing is requested until the Observable is subscribed, and each new subscription issues
     * the request again. Errors arrive through onError rather than through a Callback failure
     * method.
     */
    @GET("/v5/pc/{portalId}/{versionId}/{platformId}/{appId}/g")
    Observable<PortalConfigurationResponse> getPortalConfiguration(@Path("portalId") int portalId, @Path("versionId") int versionId, @Path("platformId") String platformId, @Path("appId") int appId, @Query("configs") String sections, @Query("ni") short newInstall, @Query("cid") String candidateId, @Query("hash") String clientHash);

    /**
     * The country code is a single encoded path segment, and the reply body is converted to a bare
     * Integer.
     */
    @GET("/v1/p/{countryCode}")
    void getPortalByCountryCode(@Path("countryCode") String countryCode, Callback<Integer> callback);

    /**
     * page and itemsPerPage are primitives and always present; for example page 2 with
     * itemsPerPage 20 produces ?page=2&itemsPerPage=20 after the candidate segment.
     */
    @GET("/v2/candidates/{candidateId}/alerts")
    void getAlertsList(@Path(value = "candidateId") String candidateId, @Query(value = "page") int page, @Query("itemsPerPage") int itemsPerPage, Callback<PaginatedListResult<Alert>> callback);

    /**
     * Logged-in variant of findCompanyOffersNotLogged: the same query keys plus a candidate
     * segment. Path values bind by name, so companyId listed first in Java still fills the later
     * segment. The int named sortOrder goes out under the key getCompany and, being primitive, is
     * always present; every String filter left null is omitted.
     */
    @GET("/v4/jobs/ca/{candidate_id}/c/{companyId}")
    void findCompanyOffersLogged(@Path("companyId") String companyId, @Path(value = "candidate_id") String candidateId, @Query(value = "page") int page, @Query(value = "p") int p, @Query(value = "itemsPerPage") int itemsPerPage, @Query("query") String query, @Query(value = "locationIds") String locationIds, @Query(value = "cityIds") String cityIds, @Query(value = "categoryIds") String categoryIds, @Query(value = "salaryIds") String salaryIds, @Query(value = "publishedSince") String publishedSince, @Query("sortFields") String sortFields, @Query("getCompany") int sortOrder, @Query(value = "contractIds") String contractIds, @Query(value = "employmentIds") String employmentIds, @Query(value = "publishedSinceId") String publishedSinceId, Callback<OffersPaginatedListResult> callback);

    /**
     * Declares the same query keys as findCompanyOffersLogged without the candidate segment, so
     * editing the key list of one without the other makes the two requests diverge.
     */
    @GET("/v4/jobs/c/{companyId}")
    void findCompanyOffersNotLogged(@Path("companyId") String companyId, @Query(value = "page") int page, @Query(value = "p") int p, @Query(value = "itemsPerPage") int itemsPerPage, @Query("query") String query, @Query(value = "locationIds") String locationIds, @Query(value = "cityIds") String cityIds, @Query(value = "categoryIds") String categoryIds, @Query(value = "salaryIds") String salaryIds, @Query(value = "publishedSince") String publishedSince, @Query("sortFields") String sortFields, @Query("getCompany") int sortOrder, @Query(value = "contractIds") String contractIds, @Query(value = "employmentIds") String employmentIds, @Query(value = "publishedSinceId") String publishedSinceId, Callback<OffersPaginatedListResult> callback);

    /**
     * Matches of one alert, paged by the always-present primitives page and itemsPerPage.
     */
    @GET("/v3/candidates/{candidateId}/alerts/{alertId}/matches")
    void getMatchesList(@Path(value = "candidateId") String candidateId, @Path(value = "alertId") String alertId, @Query(value = "page") int page, @Query("itemsPerPage") int itemsPerPage, Callback<OffersPaginatedListResult> callback);

    /**
     * Same as getMatchesList plus a notification segment; the notificationId segment is filled
     * from the parameter named notification even though it follows the query parameters in Java
     * order.
     */
    @GET("/v3/candidates/{candidateId}/alerts/{alertId}/matches/notification/{notificationId}")
    void getMatchesList_Notification(@Path(value = "candidateId") String candidateId, @Path(value = "alertId") String alertId, @Query(value = "page") int page, @Query("itemsPerPage") int itemsPerPage, @Path(value = "notificationId") String notification, Callback<OffersPaginatedListResult> callback);

    /**
     * All four path values are ints, so each is always written; for example portal 1, app 3 and
     * versions 40 and 42 give /v1/p/1/u/3/40/42.
     */
    @GET("/v1/p/{portal_id}/u/{app_id}/{old_version}/{new_version}")
    Observable<List<NewFeaturesData>> getNewVersionFeatures(@Path("portal_id") int portalId, @Path("app_id") int appCode, @Path("old_version") int currentAppVersion, @Path("new_version") int newVersion);

    @FormUrlEncoded
    @POST("/v2/users/{isFirstActionAfterInstall}/{registerFrom}")
    void registerUser(@Path("isFirstActionAfterInstall") int isFirstActionAfterInstall, @Path("registerFrom") int registerFrom, @Field("username") String username, @Field("email") String email, @Field("password") String password, @Field("contactName") String contactName, @Field("campaign") String campaign, @Field("deviceId") String deviceId, @Field("acceptPolicyGDPR") Boolean acceptPolicyGDPR, @Field("acceptInfoGDPR") Boolean acceptInfoGDPR, Callback<CandidateRegistration> callback);

    /**
     * Overloads the v2 form by one trailing field, firebaseJwt, and posts to v3. Java picks the
     * overload by argument count, so only callers that pass the extra token argument reach v3.
     */
    @FormUrlEncoded
    @POST("/v3/users/{isFirstActionAfterInstall}/{registerFrom}")
    void registerUser(@Path("isFirstActionAfterInstall") int isFirstActionAfterInstall, @Path("registerFrom") int registerFrom, @Field("username") String username, @Field("email") String email, @Field("password") String password, @Field("contactName") String contactName, @Field("campaign") String campaign, @Field("deviceId") String deviceId, @Field("acceptPolicyGDPR") Boolean acceptPolicyGDPR, @Field("acceptInfoGDPR") Boolean acceptInfoGDPR, @Field("firebaseJwt") String lastFirebaseTokenLogin, Callback<CandidateRegistration> callback);

    /**
     * v1 applications list: sortField and filterByCandidateStatus are primitives and always sent,
     * and fields is omitted when null.
     */
    @GET("/v1/candidates/{candidateId}/applications")
    void getJobApplicationsAsync(@Path(value = "candidateId") String candidateId, @Query(value = "page") int page, @Query("itemsPerPage") int itemsPerPage, @Query("fields") String fields, @Query("sortField") int sortField, @Query("filterByCandidateStatus") int filterByCandidateStatus, Callback<PaginatedListResult<JobApplication>> callback);

    /**
     * v2 of the list: same keys as v1 except the status filter, which goes out as
     * candidateStatusId instead of filterByCandidateStatus.
     */
    @GET("/v2/candidates/{candidateId}/applications")
    void getJobApplicationsV2(@Path(value = "candidateId") String candidateId, @Query(value = "page") int page, @Query("itemsPerPage") int itemsPerPage, @Query("fields") String fields, @AppliesListSortBy @Query("sortField") int sortField, @CandidateMatchProcessStatus @Query("candidateStatusId") int filterByCandidateStatus, Callback<PaginatedListResult<JobApplication>> callback);

    /**
     * Observable form of the ids route; a Callback overload further down hits the same path, so
     * both must change together.
     */
    @GET("/v1/candidates/{candidateId}/applications/ids")
    Observable<PaginatedListResult<JobApplication>> getAllJobApplicationsIds(@Path(value = "candidateId") String candidateId);

    /**
     * Takes no paging or filter keys at all; the route is addressed by the candidate segment
     * alone.
     */
    @GET("/v2/c/{candidateId}/a")
    void getJobApplicationsFromSearch(@Path("candidateId") String candidateId, Callback<PaginatedListResult<JobApplication>> callback);

    /**
     * A GET that carries the frequency value as a path segment rather than in a body; the reply is
     * read as a String.
     */
    @GET("/v1/candidates/{candidateId}/alerts/{alertId}/notifications/{frequency}")
    void notificationFrequency(@Path(value = "candidateId") String candidateId, @Path(value = "alertId") String alertId, @Path(value = "frequency") String frequency, Callback<String> callback);

    /**
     * Records a viewed match through a GET; all three ids are encoded as separate path segments,
     * and any null id throws before sending.
     */
    @GET("/v1/candidates/{candidateId}/alerts/{alertId}/matches/job/{jobId}/viewed")
    void viewedMatch(@Path(value = "candidateId") String candidateId, @Path(value = "alertId") String alertId, @Path(value = "jobId") String jobId, Callback<String> callback);

    /**
     * DELETE on the match itself; the jobId segment here sits directly under matches, without the
     * job segment that viewedMatch uses.
     */
    @DELETE("/v1/candidates/{candidateId}/alerts/{alertId}/matches/{jobId}")
    void discardMatch(@Path(value = "candidateId") String candidateId, @Path(value = "alertId") String alertId, @Path(value = "jobId") String jobId, Callback<String> callback);

    /**
     * First of three createAlert overloads: categories, locations, cities and salaryRangeId are
     * ints and always posted, 0 included, while query, username and email are dropped when null.
     */
    @FormUrlEncoded
    @POST("/v1/candidates/{candidateId}/alerts")
    void createAlert(@Field("userId") String userId, @Path(value = "candidateId") String candidateId, @Field("categories") int categories, @Field("locations") int locations, @Field("cities") int cities, @Field("salaryRangeId") int salaryRangeId, @Field("query") String query, @Field("username") String username, @Field("email") String email, Callback<String> callback);

    /**
     * Second overload: the parameter named email goes out as the username field, and the candidate
     * and offer ids are path segments. Observable<Response> yields the raw response with its body
     * unconverted, while a non-2xx status still ends in onError.
     */
    @FormUrlEncoded
    @POST("/v1/candidates/{candidateId}/jobOfferId/{jobOfferId}/alerts")
    Observable<Response> createAlert(@Field("userId") String userId, @Path(value = "candidateId") String candidateId, @Field("username") String email, @Path(value = "jobOfferId") String jobOfferId);

    /**
     * Third overload: the whole alert travels as a converted body on a fixed path, with no ids in
     * the URL.
     */
    @POST("/v1/candidates/alerts/page")
    void createAlert(@Body AlertCreationRequestData alertCreationRequestData, Callback<String> callback);

    /**
     * Asynchronous delete; the blocking twin right below shares the route.
     */
    @DELETE("/v1/candidates/{candidateId}/alerts/{alertId}")
    void deleteAlert(@Path(value = "candidateId") String candidateId, @Path(value = "alertId") String alertId, Callback<String> callback);

    /**
     * Blocking twin of deleteAlert: returns the body as a String and throws RetrofitError on
     * failure, so it must run off any thread that cannot block.
     */
    @DELETE("/v1/candidates/{candidateId}/alerts/{alertId}")
    String deleteAlertSync(@Path(value = "candidateId") String candidateId, @Path(value = "alertId") String alertId);

    /**
     * Paging lives in the path here, not the query, so page and items_per_page are required
     * segments; page 0 with 10 per page ends the URL with /0/10.
     */
    @GET("/v1/p/{id_portal}/f/m/c/{candidateId}/{page}/{items_per_page}")
    void getCompanyFollowList(@Path("id_portal") int idPortal, @Path(value = "candidateId") String candidateId, @Path(value = "page") int page, @Path("items_per_page") int itemsPerPage, Callback<PaginatedListResult<CompanyAlert>> callback);


    /**
     * Any of cvid, im or ic left null is dropped from the query, so the server sees only the codes
     * the caller supplies.
     */
    @GET("/v1/p/{portal_id}/v/get/")
    Observable<RatingCompanyData> getCandidateCompanyRating(@Path("portal_id") int portalId, @Query("cvid") String ojCvId, @Query("im") String matchCode, @Query("ic") String companyCode);

    /**
     * Posts the same RatingCompanyData type that getCandidateCompanyRating returns, converted as
     * the request body.
     */
    @POST("/v1/p/{portal_id}/v/add")
    Observable<String> addCandidateCompanyRating(@Path("portal_id") int portalId, @Body RatingCompanyData ratingCompanyData);

    /**
     * The candidate code travels under the query key idc and is omitted when null; the token comes
     * back as a String.
     */
    @GET("/v1/wftoken")
    void getWebFileToken(@Query(value = "idc") String candidateCode, Callback<String> callback);

    /**
     * The status and the curriculum routes share the portal and candidate segments; getCurriculum
     * adds the cv id as a third segment.
     */
    @GET("/v1/p/{portal}/cv/c/{candidate}")
    Observable<CVStatusResponse> getCurriculumStatus(@Path("portal") int portal, @Path("candidate") String candidate);

    /**
     * All three values are path segments, so a null cv id throws instead of fetching without it.
     */
    @GET("/v1/p/{portal}/cv/g/c/{candidate}/{cv}")
    Observable<CurriculumResponse> getCurriculum(@Path("portal") int portal, @Path("candidate") String candidate, @Path("cv") String cv);

    /**
     * p, ipp and cati are primitives and always sent, after whichever of ic and im is non-null;
     * values 1, 20 and 0 append p=1&ipp=20&cati=0.
     */
    @GET("/v2/p/{id_portal}/v/s")
    Observable<CompanySalaryPaginatedListResult> getCompanySalaries(@Path("id_portal") int portalId, @Query("ic") String companyCode, @Query("im") String matchCode, @Query(value = "p") int p, @Query(value = "ipp") int ipp, @Query("cati") int categories);

    /**
     * No company codes here, only the portal segment and three primitive query values that are
     * always present.
     */
    @GET("/v1/p/{id_portal}/v/sc")
    Observable<SalariesByPositionPaginatedListResult> getSalariesByPosition(@Path("id_portal") int portalId, @Query(value = "p") int p, @Query(value = "ipp") int ipp, @Query("c") int category);

    /**
     * ic is a path segment on this route, not a query key as on the neighbouring company routes,
     * so a null ic throws instead of being omitted.
     */
    @GET("/v1/p/{id_portal}/v/scat/{ic}")
    Observable<List<KeyValuePair<String>>> getSalariesCategoryDictionary(@Path("id_portal") int portalId, @Path("ic") String ic);

    /**
     * ic and im are query keys and are each dropped when null.
     */
    @GET("/v2/p/{id_portal}/v/b")
    Observable<CompanyBenefitsResponse> getCompanyBenefits(@Path("id_portal") int idPortal, @Query("ic") String ic, @Query("im") String im);

    /**
     * The pictures route answers through a Callback while the neighbouring company routes return
     * Observables; its keys follow the same ic, im, p and ipp pattern.
     */
    @GET("/v2/p/{id_portal}/v/p")
    void getCompanyPictures(@Path("id_portal") int idPortal, @Query("ic") String ic, @Query("im") String im, @Query(value = "p") int p, @Query("ipp") int ipp, Callback<CompanyPicturesResponse> callback);

    /**
     * The token is a path segment and is percent-encoded, so a token holding '/' or '+' still
     * stays within one segment.
     */
    @GET("/v1/p/{id_portal}/rp/check/{token}")
    Observable<String> checkRememberPasswordToken(@Path("id_portal") int portalId, @Path("token") String token);

    /**
     * Same ic and im query pair as the other company tabs, delivered through a Callback.
     */
    @GET("/v3/p/{id_portal}/v/d")
    void getCompanyAboutInfo(@Path("id_portal") int idPortal, @Query("ic") String ic, @Query("im") String im, Callback<CompanyAboutResponse> callback);

    /**
     * The new password is the whole request body, passed through the adapter's converter, while
     * the token stays in the path.
     */
    @POST("/v1/p/{id_portal}/rp/set/{token}")
    Observable<String> updatePasswordAfterRemember(@Path("id_portal") int portalId, @Path("token") String token, @Body String pwd);

    /**
     * The email is the entire body, converted the same way as the password in
     * updatePasswordAfterRemember.
     */
    @POST("/v1/p/{id_portal}/rp/send")
    Observable<String> rememberPassword(@Path("id_portal") int portalId, @Body String email);

    /**
     * All three ids are path segments; the reply is read as a String.
     */
    @DELETE("/v1/candidates/{candidateId}/curriculums/{cv_id}/educations/{educationId}")
    Observable<String> deleteEducation(@Path("candidateId") String candidateId, @Path("cv_id") String cv_id, @Path("educationId") String educationId);

    /**
     * Observable counterpart of the callback getEducation declared near the end on the same path.
     */
    @GET("/v1/candidates/{candidateId}/curriculums/{cv_id}/educations/{educationId}")
    Observable<Education> getEducation(@Path("candidateId") String candidateId, @Path("cv_id") String cv_id, @Path("educationId") String educationId);

    /**
     * v2 save sends the whole Education as a body to a fixed path; the v1 replaceEducation near
     * the end posts form fields to a candidate-scoped path instead.
     */
    @POST("/v2/cv/e")
    Observable<String> replaceEducation(@Body Education education);

    /**
     * Among the experience routes only this v2 delete carries a portal segment.
     */
    @DELETE("/v2/p/{portalId}/c/{candidateId}/cv/{cv_id}/je/{jobExperienceId}")
    Observable<String> deleteJobExperience(@Path("portalId") int portalId, @Path("candidateId") String candidateId, @Path("cv_id") String cv_id, @Path("jobExperienceId") String jobExperienceId);

    /**
     * Observable counterpart of the callback getJobExperience declared near the end on the same
     * path.
     */
    @GET("/v1/candidates/{candidateId}/curriculums/{cv_id}/job-experiences/{jobExperienceId}/e")
    Observable<JobExperience> getJobExperience(@Path("candidateId") String candidateId, @Path("cv_id") String cv_id, @Path("jobExperienceId") String jobExperienceId);

    /**
     * Body-based counterpart of the v1 form-map replaceJobExperience below.
     */
    @POST("/v2/cv/je/e")
    Observable<String> saveJobExperience(@Body JobExperience jobExperience);

    /**
     * Education list through a Callback; the curriculum id binds from the parameter named cv_id.
     */
    @GET("/v1/candidates/{candidateId}/curriculums/{curriculumId}/educations")
    void findEducations(@Path("candidateId") String candidateId, @Path("curriculumId") String cv_id, Callback<PaginatedListResult<Education>> callback);

    /**
     * Same shape as findEducations for job experiences.
     */
    @GET("/v1/candidates/{candidateId}/curriculums/{curriculumId}/job-experiences")
    void findJobExperiences(@Path("candidateId") String candidateId, @Path("curriculumId") String cv_id, Callback<PaginatedListResult<JobExperience>> callback);

    /**
     * Form post built only from the map: each entry becomes one encoded field, and entries with
     * null values are skipped. The callback is a project interface, and Retrofit reads the
     * response type from how that interface parameterizes Callback.
     */
    @FormUrlEncoded
    @POST("/v1/candidates/{candidateId}/curriculums/{curriculumId}/job-experiences")
    void replaceJobExperience(@Path("candidateId") String candidateId, @Path("curriculumId") String cv_id, @FieldMap Map<String, String> fields, com.valvitor.syvitro.domain.services.callbacks.ICandidateReplaceJobExperienceCallback callback);

    /**
     * Uses the same project-callback pattern as replaceJobExperience, with the response type taken
     * from the callback interface.
     */
    @GET("/v1/candidates/{candidateId}/curriculums/{curriculumId}/languages")
    void findLanguages(@Path("candidateId") String candidateId, @Path("curriculumId") String cv_id, com.valvitor.syvitro.domain.services.callbacks.ICandidateFindLanguageCallback callback);

    /**
     * Skills list through a plain Callback with a paginated result.
     */
    @GET("/v1/candidates/{candidateId}/curriculums/{curriculumId}/skills")
    void findSkills(@Path("candidateId") String candidateId, @Path("curriculumId") String cv_id, Callback<PaginatedListResult<SkillObject>> callback);

    /**
     * Related offers of one offer, scoped by portal.
     */
    @GET("/v1/p/{id_portal}/jobs/{offerId}/s")
    Observable<SuggestedOffersResponse> getRelatedOffers(@Path("id_portal") int idPortal, @Path("offerId") String offerId);

    /**
     * Suggestions for a candidate, returned in the same SuggestedOffersResponse type as
     * getRelatedOffers.
     */
    @GET("/v1/p/{id_portal}/o/s/c/{candidateId}")
    Observable<SuggestedOffersResponse> getSuggestedOffers(@Path("id_portal") int idPortal, @Path("candidateId") String candidateId);

    /**
     * Observable delete of one language; a null id throws before sending.
     */
    @DELETE("/v1/candidates/{candidateId}/curriculums/{curriculumId}/languages/{languageId}")
    Observable<String> deleteLanguage(@Path("candidateId") String candidateId, @Path("curriculumId") String curriculumId, @Path("languageId") String languageId);

    /**
     * Asynchronous delete; the blocking twin below shares the route.
     */
    @DELETE("/v1/candidates/{candidateId}/applications/{applicationId}")
    void deleteJobApplication(@Path("candidateId") String candidateId, @Path("applicationId") String jobApplicationId, Callback<String> callback);

    /**
     * Blocking twin of deleteJobApplication; returns the body as String and throws RetrofitError
     * on failure.
     */
    @DELETE("/v1/candidates/{candidateId}/applications/{applicationId}")
    String deleteJobApplicationSync(@Path("candidateId") String candidateId, @Path("applicationId") String jobApplicationId);

    /**
     * Report for one application, decoded into JobApplicationReport.
     */
    @GET("/v1/candidates/{candidateId}/applications/{applicationId}/reports")
    void getCompetitorReport(@Path("candidateId") String candidateId, @Path("applicationId") String jobApplication, Callback<JobApplicationReport> callback);

    /**
     * The category dictionary takes the location id as loci, and the location dictionary below
     * takes the category id as cati; both ints are always sent, so 0 goes out instead of being
     * omitted.
     */
    @GET("/v1/p/{id_portal}/v/vcat")
    Observable<List<KeyValuePair<String>>> getRatingsCategoryDictionary(@Path("id_portal") int portalId, @Query("ic") String companyCode, @Query("im") String matchCode, @Query("loci") int locationId);

    /**
     * Mirror of getRatingsCategoryDictionary with the filter swapped to cati.
     */
    @GET("/v1/p/{id_portal}/v/vloc")
    Observable<List<KeyValuePair<String>>> getRatingsLocationDictionary(@Path("id_portal") int portalId, @Query("ic") String companyCode, @Query("im") String matchCode, @Query("cati") int categoryId);

    /**
     * Carries both filters at once; the parameter named pageCount is sent under the key ipp.
     */
    @GET("/v2/p/{id_portal}/v/r")
    void getRatingsForCompany(@Path("id_portal") int portalId, @Query("ic") String companyCode, @Query("im") String matchCode, @Query("p") int page, @Query("ipp") int pageCount, @Query("loci") int locationId, @Query("cati") int categoryId, Callback<CompanyRatingsResponse> callback);

    /**
     * Report body is converted by the adapter; the reply is a ReportRatingResponse.
     */
    @POST("/v2/p/{id_portal}/v/rei")
    void postReportRating(@Path("id_portal") int idPortal, @Body ReportRatingRequestData report, Callback<ReportRatingResponse> callback);

    /**
     * Unlike getAuthTokenAsync, this route has no install or origin segments; both answer with
     * UserCredentials.
     */
    @POST("/v4/a")
    void emulateLogin(@Body EmulatedLoginRequest request, Callback<UserCredentials> callback);

    /**
     * The body comes first in Java order, yet the two ints still fill their path segments by name.
     */
    @POST("/v4/auth/token/{isFirstActionAfterInstall}/{loginFrom}")
    void getAuthTokenAsync(@Body UserLoginRequest userLoginRequest,  @Path("isFirstActionAfterInstall") int isFirstActionAfterInstall, @Path("loginFrom") int loginFrom, Callback<UserCredentials> callback);

    /**
     * The keys string is encoded as a single path segment, so a '/' inside it becomes %2F rather
     * than a new segment; the reply maps keys to texts.
     */
    @GET("/v1/p/{portal_id}/k/{keys}")
    Observable<HashMap<String, String>> literals(@Path("portal_id") int portal_id, @Path("keys") String apiKeys);

    /**
     * v1 settings are keyed by user only.
     */
    @GET("/v1/users/{userId}/settings")
    void getUserSettings(@Path("userId") String userId, Callback<UserSettings> callback);

    /**
     * v2 settings add portal and candidate segments but return the same UserSettings type as
     * getUserSettings.
     */
    @GET("/v2/p/{id_portal}/u/{userId}/c/{candidateId}/s")
    void getSettings(@Path("id_portal") int portalId, @Path("userId") String userId, @Path("candidateId") String candidateId, Callback<UserSettings> callback);

    /**
     * fields is omitted when null.
     */
    @GET("/v1/users/{userId}")
    void getUserByIdAsync(@Path("userId") String userId, @Query("fields") String fields, Callback<User> callback);

    /**
     * v3 candidate route scoped by portal; fields is omitted when null.
     */
    @GET("/v3/p/{id_portal}/candidates/{candidateId}")
    void getCandidateAsync(@Path("id_portal") int portalId, @Path("candidateId") String candidateId, @Query("fields") String fields, Callback<Candidate> callback);

    /**
     * Settings travel as the converted body to the same path that getUserSettings reads.
     */
    @POST("/v1/users/{userId}/settings")
    void saveUserSettings(@Path("userId") String userId, @Body UserSettings settings, Callback<String> callback);

    /**
     * Callback and Observable forms of one route with identical keys; dependantKey is always sent,
     * 0 included.
     */
    @GET("/v1/dictionary")
    void getDictionaryAsync(@Query("dictionaryId") int dictionaryId, @Query("portalId") int portalId, @Query("dependantKey") int dependantKey, Callback<List<KeyValuePair<String>>> callback);

    /**
     * Observable twin of getDictionaryAsync.
     */
    @GET("/v1/dictionary")
    Observable<List<KeyValuePair<String>>> rxGetDictionary(@Query("dictionaryId") int dictionaryId, @Query("portalId") int portalId, @Query("dependantKey") int dependantKey);

    /**
     * Blocking form of the suggest post; the three ids are int segments and suggest is the only
     * form field.
     */
    @FormUrlEncoded
    @POST("/v1/dictionary/{dictionaryId}/portal/{portalId}/dependentdictionary/{dependentDictionary}/suggest")
    List<KeyValuePair<String>> getDictionarySuggest(@Path(value = "dictionaryId") int dictionaryId, @Path(value = "portalId") int portalId, @Path(value = "dependentDictionary") int dependentDictionary, @Field("suggest") String suggest);

    /**
     * Observable twin of getDictionarySuggest on the same path and field.
     */
    @FormUrlEncoded
    @POST("/v1/dictionary/{dictionaryId}/portal/{portalId}/dependentdictionary/{dependentDictionary}/suggest")
    Observable<List<KeyValuePair<String>>> getDictionarySuggestAsync(@Path(value = "dictionaryId") int dictionaryId, @Path(value = "portalId") int portalId, @Path(value = "dependentDictionary") int dependentDictionary, @Field("suggest") String suggest);

    /**
     * Custom callback interface supplies the response type, as in the other project callbacks.
     */
    @GET("/v1/cv/{candidateId}")
    void loadCv(@Path(value = "candidateId") String candidateId, ICvGetCallback callback);

    /**
     * Same custom-callback pattern, keyed by candidate and curriculum.
     */
    @GET("/v1/candidates/{candidateId}/curriculums/{curriculumId}")
    void getCurriculumAsync(@Path(value = "candidateId") String candidateId, @Path(value = "curriculumId") String curriculumId, ICurriculumGetCallback callback);

    /**
     * publishedSince is a Date and is written with Date.toString(), text in the JVM's default time
     * zone, while publishedSinceId carries an id. origin is primitive and always sent; url and the
     * other Strings are dropped when null.
     */
    @GET("/v4/jobs")
    Observable<OffersPaginatedListResult> findJobAsyncV3(@Query(value = "page") int page, @Query(value = "p") int p, @Query(value = "itemsPerPage") int itemsPerPage, @Query("query") String query, @Query(value = "locationIds") String locationIds, @Query(value = "cityIds") String cityIds, @Query(value = "categoryIds") String categoryIds, @Query(value = "salaryIds") String salaryIds, @Query(value = "publishedSince") Date publishedSince, @Query("sortFields") String sortFields, @Query("dateLastSearch") String dateLastSearch, @Query(value = "contractIds") String contractIds, @Query(value = "employmentIds") String employmentIds, @Query(value = "publishedSinceId") String publishedSinceId, @Query(value = "origin") int origin, @Query(value = "url") String url);

    /**
     * Observable twin of the callback getTotalJobsAsync near the end.
     */
    @GET("/v2/jobs/total/{portalId}")
    Observable<Integer> getTotalJobsAsync(@Path(value = "portalId") int portalId);

    /**
     * The PublisherException body is handed to the adapter's converter; the reply is read as a
     * String.
     */
    @POST("/v1/exceptions")
    void publishException(@Body PublisherException publisherException, Callback<String> callback);

    /**
     * v3 ids route: Date and String keys follow the same rules as findJobAsyncV3, and p, page and
     * itemsPerPage are always sent.
     */
    @GET("/v3/jobs/i")
    void getJobOffersIds(
            @Query(value = "page") int page,
            @Query(value = "p") int p,
            @Query(value = "itemsPerPage") int itemsPerPage,
            @Query("query") String query,
            @Query(value = "locationIds") String locationIds,
            @Query(value = "cityIds") String cityIds,
            @Query(value = "categoryIds") String categoryIds,
            @Query(value = "salaryIds") String salaryIds,
            @Query(value = "publishedSince") Date publishedSince,
            @Query(value = "fields") String fields,
            @Query("sortFields") String sortFields,
            @Query("dateLastSearch") String dateLastSearch,
            @Query(value = "contractIds") String contractIds,
            @Query(value = "employmentIds") String employmentIds,
            @Query(value = "publishedSinceId") String publishedSinceId,
            Callback<PaginatedListResult<JobOffer>> callback);

    /**
     * Legacy (v1) search: one page of offers of the portal p, with the fields selector of the
     * listing. searchFrom tells where the search was started ("recentSearch" sends dateLastSearch).
     */
    @GET("/v1/jobs")
    void findJobAsync(@Query(value = "page") Integer page, @Query(value = "p") int p, @Query(value = "itemsPerPage") Integer itemsPerPage, @Query("query") String query, @Query(value = "locationIds") String locationIds, @Query(value = "cityIds") String cityIds, @Query(value = "categoryIds") String categoryIds, @Query(value = "salaryIds") String salaryIds, @Query(value = "publishedSince") Date publishedSince, @Query(value = "fields") String fields, @Query("sortFields") String sortFields, @Query("dateLastSearch") String dateLastSearch, @Query("searchFrom") String searchFrom, Callback<PaginatedListResult<com.valvitor.syvitro.domain.entities.JobOffer>> callback);

    /**
     * Legacy (v1) ids route, the twin of findJobAsync used by the detail pager to page on, with
     * the same portal p.
     */
    @GET("/v1/jobs/i")
    void getJobOffersAsync(@Query(value = "page") Integer page, @Query(value = "p") int p, @Query(value = "itemsPerPage") Integer itemsPerPage, @Query("query") String query, @Query(value = "locationIds") String locationIds, @Query(value = "cityIds") String cityIds, @Query(value = "categoryIds") String categoryIds, @Query(value = "salaryIds") String salaryIds, @Query(value = "publishedSince") Date publishedSince, @Query(value = "fields") String fields, @Query("sortFields") String sortFields, @Query("dateLastSearch") String dateLastSearch, @Query("searchFrom") String searchFrom, Callback<PaginatedListResult<com.valvitor.syvitro.domain.entities.JobOffer>> callback);

    /**
     * All recent searches travel as one recentSearches query value, encoded as a single parameter.
     */
    @GET("/v2/rc/{portalId}/g")
    void getNewJobsOnRecentSearches(
            @Path("portalId") int portalId,
            @Query(value = "recentSearches") String recentSearches,
            Callback<RecentSearches> callback);

    /**
     * POST with no parameters; each subscription issues a fresh request.
     */
    @POST("/v1/ads")
    Observable<AdsResponse> getAds();






    /**
     * encodeValues = false writes each map value into the form body exactly as given, so values
     * must already be percent-encoded; a raw '&' or '=' in a value would be read as a field
     * separator. Keys are still encoded.
     */
    @FormUrlEncoded
    @POST("/v2/candidates/")
    void saveCandidate(@FieldMap(encodeValues = false) Map<String, String> fields, Callback<String> callback);

    /**
     * v2 language save with a Language body; the v1 form-map saveLanguage at the end uses a
     * candidate-scoped path instead.
     */
    @POST("/v2/cv/c/l")
    Observable<String> saveLanguage(@Body CurriculumResponse.Language language);

    /**
     * The skills collection is the whole body; the callback overload further down posts the same
     * path.
     */
    @POST("/v1/candidates/{candidateId}/curriculums/{curriculumId}/skills")
    Observable<String> saveSkills(@Path("candidateId") String candidateId, @Path("curriculumId") String curriculumId, @Body Collection<String> skills);

    /**
     * Multipart upload with a single part named Data; the TypedFile supplies both the file and its
     * MIME type.
     */
    @Multipart
    @POST("/v2/cv/{candidateId}/u/{userId}")
    Observable<CvFile> uploadCv(@Path("candidateId") String candidateID, @Path("userId") String userID, @Part("Data") TypedFile file);

    /**
     * Deletion is a POST to a /d path; the callback overload below shares the route.
     */
    @POST("/v1/cv/{fileId}/d")
    Observable<String> deleteCvFile(@Path("fileId") String fileId);

    /**
     * Both ids are encrypted values in path segments and are percent-encoded.
     */
    @DELETE("/v1/ud/p/{portalId}/u/{encryptedUserId}/c/{encryptedCandidateId}")
    void deleteCV(@Path("portalId") int portalId, @Path("encryptedUserId") String encryptedUserId, @Path("encryptedCandidateId") String encryptedCandidateId, Callback<String> callback);

    /**
     * Observable form; the callback overload below posts the same path.
     */
    @POST("/v1/cv/{candidateId}/s/{fileId}")
    Observable<String> setCvFileAsDefault(@Path("candidateId") String candidateId, @Path("fileId") String fileId);

    /**
     * Observable form; the callback overload below posts the same path.
     */
    @POST("/v1/cv/{candidateId}/nd")
    Observable<String> setNoCvFileAsDefault(@Path("candidateId") String candidateId);

    /**
     * Callback twin of the Observable deleteCvFile.
     */
    @POST("/v1/cv/{fileId}/d")
    void deleteCvFile(@Path("fileId") String fileId, Callback<String> callback);

    /**
     * Callback twin of the Observable setCvFileAsDefault.
     */
    @POST("/v1/cv/{candidateId}/s/{fileId}")
    void setCvFileAsDefault(@Path("candidateId") String candidateId, @Path("fileId") String fileId, Callback<String> callback);

    /**
     * Callback twin of the Observable setNoCvFileAsDefault.
     */
    @POST("/v1/cv/{candidateId}/nd")
    void setNoCvFileAsDefault(@Path("candidateId") String candidateId, Callback<String> callback);

    /**
     * Callback twin of the Observable saveSkills with the same collection body.
     */
    @POST("/v1/candidates/{candidateId}/curriculums/{curriculumId}/skills")
    void saveSkills(@Path("candidateId") String candidateId, @Path("curriculumId") String curriculumId, @Body Collection<String> skills, Callback<String> callback);

    /**
     * Same part name Data as uploadCv but on the v1 candidate route with a String reply.
     */
    @Multipart
    @POST("/v1/candidates/{candidateId}/profile-photos")
    void uploadProfileImage(@Path(value = "candidateId") String candidateId, @Part("Data") TypedFile freefile, Callback<String> callback);

    /**
     * Mixes query keys with a multipart body: caid, ic and im go in the URL and are dropped when
     * null, and the image part is named cp.
     */
    @Multipart
    @POST("/v1/p/{id_portal}/v/up")
    Observable<String> uploadCompanyImage(@Path(value = "id_portal") int idPortal, @Query("caid") String caid, @Query("ic") String ic, @Query("im") String im, @Part("cp") TypedFile freefile);

    /**
     * fileExtensionId is primitive and always posted; curriculumFileId is omitted when null.
     */
    @FormUrlEncoded
    @POST("/v1/candidates/{candidateId}/applications/{jobApplicationId}/curriculum-files")
    Observable<Response> attachCurriculumToJobOffer(
            @Path("candidateId") String candidateId,
            @Path("jobApplicationId") String jobApplicationId,
            @Field(value = "curriculumFileId") String curriculumFileId,
            @Field(value = "fileExtensionId") int fileExtensionId);

    //BeginKillerQuestions

    @GET("/v1/jobs/{jobOfferId}/questions")
    Observable<JobOffer> getKillerQuestions(@Path("jobOfferId") String jobOfferId, @Query("p") int p, @Query("fields") String fields);

    /**
     * Apply with answers: the killer questions form the body, and o, r, s, c, m and t are query
     * keys whose null values are omitted, so an apply without tracking data still posts to the
     * same route.
     */
    @POST("/v2/jobs/apply/candidate/{candidateId}/jobOffer/{jobOfferId}")
    Observable<String> applyForAJobOfferAsync(
            @Path("candidateId") String candidateId,
            @Path("jobOfferId") String jobOfferId,
            @Body Collection<KillerQuestion> killerQuestions,
            @Query("o") Integer origin,
            @Query("r") String reveal,
            @Query("s") String source,
            @Query("c") String campaignName,
            @Query("m") String matchCode,
            @Query("t") Integer type
    );

    /**
     * applied is a boolean and is always sent as true or false.
     */
    @GET("/v4/jobs/{jobId}/c/{candidateId}")
    Observable<JobOffer> getJobOfferWithCandidate(@Path("jobId") String jobId, @Path("candidateId") String candidateId, @Query("p") int p, @Query("applied") boolean applied);

    /**
     * No fields key here, unlike its callback overload near the end.
     */
    @GET("/v4/jobs/{id}")
    Observable<JobOffer> getJobOfferAsync(@Path("id") String jobOfferId, @Query("p") int p);

    /**
     * Same route as the overload with answers but with no body; Java picks between them by whether
     * a collection is passed.
     */
    @POST("/v2/jobs/apply/candidate/{candidateId}/jobOffer/{jobOfferId}")
    Observable<String> applyForAJobOfferAsync(
            @Path("candidateId") String candidateId,
            @Path("jobOfferId") String jobOfferId,
            @Query("o") Integer origin,
            @Query("r") String reveal,
            @Query("s") String source,
            @Query("c") String campaignName,
            @Query("m") String matchCode,
            @Query("t") Integer type
    );

    /**
     * Both ids are path segments; the reply is a JobOfferApplied.
     */
    @GET("/v2/jobs/applied/candidate/{candidateId}/jobOffer/{jobOfferId}")
    Observable<JobOfferApplied> appliedToOffer(@Path("candidateId") String candidateId, @Path("jobOfferId") String jobOfferId);

    /**
     * Keys the match in the path and reuses the apply query keys, each dropped when null.
     */
    @POST("/v1/jobs/reapply/candidate/{candidateId}/jobOffer/{jobOfferId}/match/{matchId}")
    Observable<String> reapplyForAMatch(
            @Path("candidateId") String candidateId,
            @Path("jobOfferId") String jobOfferId,
            @Path("matchId") String matchId,
            @Query("o") Integer origin,
            @Query("r") String reveal,
            @Query("s") String source,
            @Query("c") String campaignName,
            @Query("m") String matchCode,
            @Query("t") Integer type
    );

    //EndKillerQuestions

    //BeginChat
    @POST("/v1/ca/c/dc")
    void chatDeleteConversation(@Body ChatSpecification chatSpecification, Callback<String> callback);

    /**
     * Every chat call posts a ChatSpecification body and is told apart only by its short path.
     */
    @POST("/v1/ca/c/lc")
    void chatListConversations(@Body ChatSpecification chatSpecification, Callback<PaginatedListResult<Conversation>> callback);

    /**
     * Same body as chatListConversations, answered with a message page.
     */
    @POST("/v1/ca/c/lm")
    void chatListMessages(@Body ChatSpecification chatSpecification, Callback<MessagesPaginatedListResult> callback);

    /**
     * Adding a message also answers with a MessagesPaginatedListResult.
     */
    @POST("/v1/ca/c/am")
    void chatAddMessage(@Body ChatSpecification chatSpecification, Callback<MessagesPaginatedListResult> callback);

    /**
     * The count of new messages comes back as a bare Integer.
     */
    @GET("/v2/ca/c/nm/{candidateId}")
    void chatGetNewMessages(@Path(value = "candidateId") String candidateId, Callback<Integer> callback);
    //EndChat

    @POST("/v1/device/install")
    void deviceNewInstallation(@Body Installation installation, Callback<String> callback);

    /**
     * Campaign install data is the body; the reply is read as a String.
     */
    @POST("/v2/device/campaign")
    void deviceNewInstallationFromCampaign(@Body CampaignInstallData campaign, Callback<String> callback);

    /**
     * The same body type as deviceNewInstallationFromCampaign, but answered with UserCredentials.
     */
    @POST("/v1/device/referrer")
    Observable<UserCredentials> loginFromCampaign(@Body CampaignInstallData campaign);


    /**
     * The encrypted password is the body; the reply is a String.
     */
    @POST("/v1/vp")
    void validatePassword(@Body EncryptedPassword password, Callback<String> callback);

    /**
     * The reply is decoded into CheckMailResponse.
     */
    @POST("/v1/user/email")
    void getIsMailRegistered(@Body IsMailRegisteredRequestData isMailRegisteredRequestData, Callback<CheckMailResponse> callback);



    /**
     * Both device calls take a UserDeviceRequest body; only the path differs.
     */
    @POST("/v3/users/device-token/e")
    void expireDeviceToken(@Body UserDeviceRequest userDeviceRequest, Callback<String> callback);

    /**
     * Same body as expireDeviceToken on the tracking path.
     */
    @POST("/v1/tracking/activity")
    void sendUserTrackActivity(@Body UserDeviceRequest userDeviceRequest, Callback<String> callback);

    /**
     * Portal-scoped list of phone prefixes.
     */
    @GET("/v1/p/{portal_id}/gpp")
    Observable<ArrayList<PhonePrefixResponse>> getPhoneCountryCodes(@Path("portal_id") int portalId);

    /**
     * Callback twin of the Observable resend below.
     */
    @GET("/v1/verify/{candidateId}/resend")
    void resendMailVerification(@Path(value = "candidateId") String candidateId, Callback<String> callback);

    /**
     * Observable<Response> yields the raw response; a non-2xx status ends in onError.
     */
    @GET("/v1/verify/{candidateId}/resend")
    Observable<Response> resendMailVerification(@Path("candidateId") String candidateId);

    /**
     * The three phone routes share PhoneValidationRequestData and differ only in the last path
     * segment.
     */
    @POST("/v1/pv/check")
    Observable<Response> checkPhoneValidation(@Body PhoneValidationRequestData phoneValidationRequest);

    /**
     * Same body and raw-response handling as checkPhoneValidation.
     */
    @POST("/v1/pv/verify")
    Observable<Response> setVerifiedPhone(@Body PhoneValidationRequestData phoneValidationRequest);

    /**
     * Same body and raw-response handling as checkPhoneValidation.
     */
    @POST("/v1/pv/invalid")
    Observable<Response> notifyInvalidPhone(@Body PhoneValidationRequestData phoneValidationRequest);

    //BeginNotificationAlertKpis
    @POST("/v1/kpi")
    void sendKpi(@Body int kpiType, Callback<String> callback);
    //EndNotificationAlertKpis

    //BeginKpiAction
    @POST("/v1/kpiAction")
    void sendKpiAction(@Body KpiActionCredentials credentials, Callback<String> callback);
    //EndKpiAction

    //BeginCollectorKpis

    @POST("/v1/c/od")
    Observable<String> collectorOfferDetail(@Body OfferDetailCollectorRequest offerDetailCollectorRequest);

    /**
     * Company tab collector body; the reply is read as a String.
     */
    @POST("/v1/c/ct")
    Observable<String> collectorCompanyTabs(@Body CompanyCollectorRequest companyCollectorRequest);

    /**
     * Event domain and name are separate encoded path segments, and the JsonObject is the body.
     */
    @POST("/v1/kinesis/{eventDomain}/{eventName}")
    void sendKinesisEvent(@Path("eventDomain") String eventDomain, @Path("eventName") String eventName, @Body JsonObject json, Callback<String> callback);

    /**
     * Only the query text is a String and is dropped when null; p, ipp, i and cs are primitives
     * and always sent.
     */
    @GET("/v1/p/{id_portal}/v/find")
    void getRatedCompaniesByQuery(@Path(value = "id_portal") int portalId, @Query(value = "p") int p, @Query(value = "ipp") int ipp, @Query(value = "q") String query, @Query(value = "i") int i, @Query(value = "cs") int cs, Callback<CompanyPaginatedListResult> callback);

    /**
     * Takes only the portal segment.
     */
    @GET("/v1/p/{id_portal}/v/top")
    void getTopTenRatedCompanies(@Path(value = "id_portal") int idPortal, Callback<CompanyPaginatedListResult> callback);

    //EndCollectorKpis



    //BeginFollow

    @GET("/v1/p/{id_portal}/v/i")
    void getCompany(@Path("id_portal") int portalId, @Query(value = "im") String im, @Query(value = "ic") String ic, @Query(value = "caid") String caid, Callback<Company> callback);

    /**
     * The name is a query value and is dropped when null.
     */
    @GET("/v1/company/find")
    void getCompanyId(@Query("name") String name, Callback<CompanyMeta> callback);

    //EndFollow



    @POST("/v2/device-token")
    void sendDeviceToken(@Body UserDeviceRequest userDeviceRequest, Callback<DeviceSaveResponse> callback);

    /**
     * Disable and enable differ only in the und or une prefix; notificationType is an int segment
     * and always written.
     */
    @POST("/v1/und/p/{portalId}/u/{userId}/t/{notificationType}")
    void disableNotification(@Path(value = "portalId") int portalId, @Path(value = "userId") String userId, @Path(value = "notificationType") int notificationType, Callback<String> callback);

    /**
     * Mirror of disableNotification with the une prefix.
     */
    @POST("/v1/une/p/{portalId}/u/{userId}/t/{notificationType}")
    void enableNotification(@Path(value = "portalId") int portalId, @Path(value = "userId") String userId, @Path(value = "notificationType") int notificationType, Callback<String> callback);

    /**
     * Contact form data is the body.
     */
    @POST("/v1/contact")
    void sendContact(@Body ContactFormRequestData contactFormRequestData, Callback<String> callback);

    /**
     * The body comes before the path in the Java signature; Retrofit binds each by its annotation,
     * not by position.
     */
    @POST("/v1/uue/p/{id_portal}")
    void updateEmail(@Body EmailUpdateRequestData email, @Path("id_portal") int idPortal, Callback<String> callback);

    /**
     * Same binding as updateEmail, on the uup path.
     */
    @POST("/v1/uup/p/{id_portal}")
    void updatePassword(@Body PasswordUpdateRequestData pass, @Path("id_portal") int idPortal, Callback<String> callback);


    //candidate notifications legal
    @FormUrlEncoded
    @POST("/v1/u/{portal_id}/legal")
    Observable<String> saveLegal(@Path("portal_id") int portalId, @Field("e") String email, @Field("u") String userName,
                                 @Field("apgdpr") short gdprPolicy, @Field("aigdpr") short gdprInfo);


    //BeginFireBase

    @POST("/v1/cpd/p/{id_portal}/c/{candidateId}")
    void setCVInvisible(@Path(value = "id_portal") int id_portal, @Path(value = "candidateId") String candidateId, Callback<String> callback);

    /**
     * Same segments as setCVInvisible; only the cpe or cpd prefix differs.
     */
    @POST("/v1/cpe/p/{id_portal}/c/{candidateId}")
    void setCVVisible(@Path(value = "id_portal") int id_portal, @Path(value = "candidateId") String candidateId, Callback<String> callback);

    /**
     * The reply is decoded into FirebaseEncryptedUserIdResponse.
     */
    @POST("/v1/user/firebaseToken")
    void tryGetFirebaseEncryptedUserId(@Body FirebaseEncryptedUserRequestData firebaseEncryptedUserRequestData, Callback<FirebaseEncryptedUserIdResponse> callback);

    //EndFireBase

    //BeginGenericKpis
    @POST("/v1/kpi/n/r")
    void sendNotificationReceived(@Body NotificationKpiCredentials credentials, Callback<String> callback);

    /**
     * Each notification KPI posts the same credentials body; only the final path code selects the
     * event.
     */
    @POST("/v1/kpi/n/o")
    void sendNotificationOpened(@Body NotificationKpiCredentials credentials, Callback<String> callback);

    /**
     * Same body as the other notification KPIs, path code a.
     */
    @POST("/v1/kpi/n/a")
    void sendNotificationReceivedWithAppOpened(@Body NotificationKpiCredentials credentials, Callback<String> callback);

    /**
     * Same body as the other notification KPIs, path code c.
     */
    @POST("/v1/kpi/n/c")
    void sendNotificationReceivedWithBadCredentials(@Body NotificationKpiCredentials credentials, Callback<String> callback);

    /**
     * Same body as the other notification KPIs, path code dc.
     */
    @POST("/v1/kpi/n/dc")
    void sendNotificationReceivedWithDisabledChannel(@Body NotificationKpiCredentials credentials, Callback<String> callback);

    /**
     * Same body as the other notification KPIs, path code d.
     */
    @POST("/v1/kpi/n/d")
    void sendNotificationDiscarded(@Body NotificationKpiCredentials credentials, Callback<String> callback);
    //EndGenericKpis

    // Legacy (v1) callback forms of routes above, used by the domain services of the v1 screens.

    @POST("/v2/jobs/apply/candidate/{candidateId}/jobOffer/{jobOfferId}")
    void applyForAJobOfferAsync(@Path("candidateId") String candidateId, @Path("jobOfferId") String jobOfferId, Callback<String> callback);

    /**
     * Callback twin of the Observable attachCurriculumToJobOffer with identical form fields.
     */
    @FormUrlEncoded
    @POST("/v1/candidates/{candidateId}/applications/{jobApplicationId}/curriculum-files")
    void attachCurriculumToJobOffer(@Path("candidateId") String candidateId, @Path("jobApplicationId") String jobApplicationId, @Field(value = "curriculumFileId") String curriculumFileId, @Field(value = "fileExtensionId") int fileExtensionId, Callback<String> callback);

    /**
     * Callback twin of getKillerQuestions; this one decodes into the domain JobOffer entity, not
     * the data one.
     */
    @GET("/v1/jobs/{jobOfferId}/questions")
    void getKillerQuestions(@Path("jobOfferId") String jobOfferId, @Query("p") int p, @Query("fields") String fields, Callback<com.valvitor.syvitro.domain.entities.JobOffer> callback);

    /**
     * Same route as the Observable apply overloads but sends no tracking query keys; the answers
     * use the domain KillerQuestion type.
     */
    @POST("/v2/jobs/apply/candidate/{candidateId}/jobOffer/{jobOfferId}")
    void applyForAJobOfferAsync(@Path("candidateId") String candidateId, @Path("jobOfferId") String jobOfferId, @Body List<com.valvitor.syvitro.domain.entities.KillerQuestion> killerQuestions, Callback<String> callback);

    /**
     * Callback twin of the Observable getTotalJobsAsync.
     */
    @GET("/v2/jobs/total/{portalId}")
    void getTotalJobsAsync(@Path(value = "portalId") int portalId, Callback<Integer> callback);

    /**
     * Unlike the Observable getJobOfferAsync, this adds a fields selector, omitted when null.
     */
    @GET("/v4/jobs/{id}")
    void getJobOfferAsync(@Path("id") String jobOfferId, @Query("p") int p, @Query("fields") String fields, Callback<com.valvitor.syvitro.domain.entities.JobOffer> callback);

    /**
     * Carries fields but not the applied flag of its Observable twin.
     */
    @GET("/v4/jobs/{jobId}/c/{candidateId}")
    void getJobOfferWithCandidate(@Path("jobId") String jobId, @Path("candidateId") String candidateId, @Query("p") int p, @Query("fields") String fields, Callback<com.valvitor.syvitro.domain.entities.JobOffer> callback);

    /**
     * Callback twin of the Observable getAllJobApplicationsIds.
     */
    @GET("/v1/candidates/{candidateId}/applications/ids")
    void getAllJobApplicationsIds(@Path(value = "candidateId") String candidateId, Callback<PaginatedListResult<JobApplication>> callback);

    /**
     * Project callback on the same path as the Observable getEducation.
     */
    @GET("/v1/candidates/{candidateId}/curriculums/{cv_id}/educations/{educationId}")
    void getEducation(@Path("candidateId") String candidateId, @Path("cv_id") String cv_id, @Path("educationId") String educationId, com.valvitor.syvitro.domain.services.callbacks.ICandidateGetEducationCallback callback);

    /**
     * v1 education save posts form fields to a candidate-scoped path; the v2 replaceEducation
     * sends a body to /v2/cv/e instead.
     */
    @FormUrlEncoded
    @POST("/v1/candidates/{candidateId}/curriculums/{curriculumId}/educations")
    void replaceEducation(@Path("candidateId") String candidateId, @Path("curriculumId") String cv_id, @FieldMap Map<String, String> fields, com.valvitor.syvitro.domain.services.callbacks.ICandidateReplaceEducationCallback callback);

    /**
     * Project callback on the same path as the Observable getJobExperience.
     */
    @GET("/v1/candidates/{candidateId}/curriculums/{cv_id}/job-experiences/{jobExperienceId}/e")
    void getJobExperience(@Path("candidateId") String candidateId, @Path("cv_id") String cv_id, @Path("jobExperienceId") String jobExperienceId, com.valvitor.syvitro.domain.services.callbacks.ICandidateGetJobExperienceCallback callback);

    /**
     * v1 language save by form map; the v2 saveLanguage sends a Language body instead.
     */
    @FormUrlEncoded
    @POST("/v1/candidates/{candidateId}/curriculums/{curriculumId}/languages")
    void saveLanguage(@Path("candidateId") String candidateId, @Path("curriculumId") String cv_id, @FieldMap Map<String, String> fields, Callback<String> callback);
}
