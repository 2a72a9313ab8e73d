/*
 * Collects app-wide constants in a class that cannot be instantiated. They cover network timeouts,
 * activity request codes, paging values, HTTP header names and values, date patterns, MIME types,
 * age limits, legal-notice keys and intent extra names. All of them are compile-time constants, so
 * callers get them inlined when they compile.
 */
package com.valvitor.syvitro.crosscutting.utils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class Globals {

    /**
     * Because this is a compile-time constant, changing it needs every class that reads it to be
     * recompiled.
     */
    public static final boolean newTestABVersion = false ;

    public static final String GENERIC_ADWORDS_CONVERSION_ID = "YOUR_ADWORDS_CONVERSION_ID";
    //General retrofit's network configuration
    public static final int DEFAULT_TIMEOUT_READ_RETROFIT = 30;
    public static final int DEFAULT_TIMEOUT_CONNECT_RETROFIT = 30;

     /**
      * The long pair raises both read and connect limits from 30 to 100, in the same unit as the
      * default pair.
      */
     public static final int LONG_TIMEOUT_READ_RETROFIT = 100;
    public static final int LONG_TIMEOUT_CONNECT_RETROFIT = 100;
    //RequestCodes
    public static final int REQUEST_CODE_GO_TO_LOGIN = 100;
    /**
     * Request codes should stay distinct from one another so a result handler can tell them apart.
     * 100 and 101 sit apart from the 200-range apply and conditions codes and the 300-range
     * redirect codes.
     */
    public static final int APPLY_REQUEST_CODE = 200;
    public static final int LOGIN_REQUEST_CODE = 201;
    public static final int RESULT_CONDITIONS_REQUEST_CODE = 205;
    public static final int RESULT_CONDITIONS_REQUEST_CODE_MAIN = 206;
    public static final int INCOMPLETE_CURRICULUM_AT_APPLY = 203;
    public static final int INCOMPLETE_PERSONAL_INFO_AT_APPLY = 204;
    public static final int NOT_LOGGED_AT_APPLY = 101;        //User not logged.



    // Invalid page index
    public static final int INVALID_PAGE = 0;

    // Start page
    public static final int FIRST_PAGE = 1;

    // Second page
    public static final int SECOND_PAGE = 2;

    // First position
    public static final int FIRST_POSITION = 0;

    // Second position
    public static final int SECOND_POSITION = 1;

    //Headers
    public static final String HEADER_APP_ID = "APP_ID";
    public static final String HEADER_VERSION_ID = "VERSION_ID";
    public static final String HEADER_PLATFORM_ID = "PLATFORM_ID";
    public static final String HEADER_AUTH_TOKEN = "Auth-Token";
    public static final String HEADER_ACCEPT = "Accept";
    public static final String HEADER_PORTAL = "ID_PORTAL";
    public static final String HEADER_USER_AGENT = "User-Agent";

    /**
     * Value paired with HEADER_ACCEPT; it asks for JSON.
     */
    public static final String HEADER_ACCEPT_CONTENT = "application/json";
    /**
     * The platform id is kept as a string because header values are text.
     */
    public static final String HEADER_PLATFORM_ID_CONTENT = "1";

    // Http cache storage file size
    public static final int HTTP_CACHE = 10 * 1024 * 1024;

    // Default items per page
    public static final int DEFAULT_ITEMS_PER_PAGE = 20;

    // Default remaining items to call next page
    public static final int DEFAULT_REMAINING_ITEMS_TO_CALL_NEXT_PAGE = 10;

    //Default image extension
    public static final String DEFAULT_IMAGE_FILE_EXTENSION = ".jpg";

    //Empty string
    public static final String EMPTY_STRING = "";

    //ISO Date time format used to store the modified date
    public static final String ISO_DATE_TIME_FORMAT = "yyyyMMdd_HHmmss";

    //DataUtils format
    public static final String DATE_FORMAT_SPANISH = "dd/MM/yyyy";
    /**
     * Unlike the day-first pattern above, this one puts the four-digit year first, so with
     * zero-padded fields plain string order matches date order.
     */
    public static final String DATE_FORMAT_DEFAULT = "yyyy/MM/dd";
    /**
     * T and Z are quoted literals, so formatting writes a literal Z with no conversion to UTC; the
     * formatter's time zone decides the clock time shown.
     */
    public static final String DATE_FORMAT_SERVER = "yyyy-MM-dd'T'HH:mm:ss'Z'";

    //Image types
    public static final String TYPE_IMAGE = "image/*";
    public static final String MULTI_PART_FORM_DATA_MIME_TYPE = "multipart/form-data";

    //Default age limits
    public static final int DEFAULT_AGE_FOR_REGISTRATION = 16;
    /**
     * Registration age is bounded between 14 and 100, and the default of 16 falls inside that
     * range.
     */
    public static final int MINIMUM_AGE_FOR_REGISTRATION = 14;
    public static final int MAXIMUM_AGE_FOR_REGISTRATION = 100;

    /**
     * Ends with an open route query parameter, so a route value is appended after the equals sign.
     */
    public static final String WEB_ROUTING_URL = "/mobile/mobileUrlRoutingHandler.ashx?route=";

    //Legal Conditions and Policy
    public final static int NEVER = 0;
    /**
     * NEVER through THRICE give the counts 0 to 3 readable names.
     */
    public final static int ONCE = 1;
    public final static int TWICE = 2;
    public final static int THRICE = 3;
    @Nullable
    public final static String LEGAL_CONDITIONS = "LEGAL_CONDITIONS";
    @Nullable
    public final static String PRIVACY_POLICY = "PRIVACY_POLICY";
    @Nullable
    public final static String RENEW_LEGAL_CONDITIONS_TYPE = "RENEW_LEGAL_CONDITIONS_TYPE ";
    @Nullable
    public final static String REVIEW_LEGAL = "REVIEW_LEGAL";
    @Nullable
    public final static String NOTICE_TYPE_INTENT_NAME = "NOTICE_TYPE_INTENT_NAME";

    //Redirection Codes
    public static final int REQUEST_CODE_GO_TO_SEE_PREMIUM = 301;
    public static final int REQUEST_CODE_GO_TO_SEE_BLOG = 302;

    //Analytics
    public static final String GLOBAL_ANALYTICS_TRACKING_ID="YOUR_ANALYTICS_TRACKING_ID";

    /**
     * The key string equals the constant's own name, as with the legal-notice keys above.
     */
    public static final String CONDITIONS_ACTIVITY_FROM = "CONDITIONS_ACTIVITY_FROM";

    @Nullable
    public static final String CONDITIONS_ACTIVITY_FROM_CV = "CONDITIONS_ACTIVITY_FROM_CV";

    public static final @NotNull String GO_TO_CV = "GO_TO_CV";

    /**
     * Fragment tags also match their constant names.
     */
    public static final String FRAGMENT_POLICY_GDPR = "FRAGMENT_POLICY_GDPR";
    public static final String FRAGMENT_CONDITIONS = "FRAGMENT_CONDITIONS";

    /**
     * The private constructor blocks instances, so the class serves only as a holder for
     * constants.
     */
    private Globals() {
    }
}
