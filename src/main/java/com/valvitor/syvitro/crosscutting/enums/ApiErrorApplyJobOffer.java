/*
 * Lists the errors of a job offer application, each with a numeric code, a message and a tracking
 * label. fromValue resolves a constant from a code and fromErrorMessage from a message. Both fill
 * the shared values array on first use and scan it in declaration order.
 */
package com.valvitor.syvitro.crosscutting.enums;

public enum ApiErrorApplyJobOffer {
    UNEXPECTED_ERROR(10000, "Unexpected error.","Unexpected error"),
    JOB_OFFER_ALREADY_APPLIED(10001, "Job application already existing.","Already applied"),
    JOB_OFFER_NOT_FOUND(10002, "Job not found.","Job not found"),
    CANDIDATE_PENDING(10003, "Candidate pending.","Candidate pending"),
    CANDIDATE_NOT_ACTIVE(10004, "Candidate not active.","Candidate not active"),
    CANDIDATE_NOT_FOUND(10005, "Candidate not found.","Candidate not found"),
    CURRICULUM_NOT_FOUND(10006, "Curriculum not found","Curriculum not found"),
    CURRICULUM_NOT_ACTIVE(10007, "Curriculum not active.","Curriculum not active"),
    CURRICULUM_PENDING(10008, "Curriculum pending.","Curriculum pending"),
    JOB_WITH_KILLER_QUESTIONS(10009, "Job has killer questions","Job has killer questions"),
    MAIL_NOT_VERIFIED(10010, "Mail not verified","Candidate has mail unverified");

    /**
     * Filled by whichever lookup runs first and reused by the other after that.
     */
    private static ApiErrorApplyJobOffer[] values = null;

    private int value;
    private String errorMessage;
    private String trackingLabelMessage;

    ApiErrorApplyJobOffer(int value, String errorMessage, String trackingLabelMessage){
        this.value = value;
        this.errorMessage = errorMessage;
        this.trackingLabelMessage = trackingLabelMessage;
    }

    public int getValue(){
        return this.value;
    }

    public String getTrackingLabelMessage(){
        return this.trackingLabelMessage;
    }

    public String getErrorMessage(){
        return this.errorMessage;
    }

    /**
     * An unknown code, such as 10011, returns null.
     */
    public static ApiErrorApplyJobOffer fromValue(int value){
        if (values == null) {
            values = ApiErrorApplyJobOffer.values();
        }
        for (ApiErrorApplyJobOffer f: values){
            if (f.value == value)
                return f;
        }

        return null;
    }

    /**
     * The message must match exactly, including case and the trailing period: "Job not found."
     * matches JOB_OFFER_NOT_FOUND, but "Job not found" does not. Unlike fromValue, an unmatched
     * message falls back to UNEXPECTED_ERROR instead of null. A null argument also falls back,
     * because equals returns false for null.
     */
    public static ApiErrorApplyJobOffer fromErrorMessage(String errorMessage){
        if(values == null){
            values = ApiErrorApplyJobOffer.values();
        }
        for (ApiErrorApplyJobOffer code: values){
            if (code.errorMessage.equals(errorMessage)){
                return code;
            }
        }

        return UNEXPECTED_ERROR;
    }
}
