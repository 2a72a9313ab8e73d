/*
 * Contact form request body sent as JSON under short keys. It carries portal, platform, SDK and
 * version numbers, the sender's details and message, a key/value subject, a star rating and the
 * two GDPR consent flags. Two constructors exist: the shorter leaves companyName and masterId
 * null, and the longer also sets them for messages about a specific company. Getters and setters
 * cover the first ten fields only, so companyName, masterId and both GDPR flags can be set only
 * through a constructor.
 */
package com.valvitor.syvitro.data.entities.request.parameters;

import com.google.gson.annotations.SerializedName;

public class ContactFormRequestData {


    @SerializedName("p")
    private int portalId;

    @SerializedName("a")
    private int platform;

    @SerializedName("sdk")
    private int sdk;

    @SerializedName("v")
    private int version;

    @SerializedName("e")
    private String email;
    @SerializedName("n")
    private String name;
    @SerializedName("m")
    private String message;

    @SerializedName("i")
    private String candidateId;

    @SerializedName("s")
    private ContactSubject subject;


    @SerializedName("st")
    private int ratingStars;

    @SerializedName("cn")
    private String companyName;

    @SerializedName("im")
    private String masterId;

    /**
     * Boolean wrappers, so a consent that was never asked can stay null instead of being forced to
     * false.
     */
    @SerializedName("apgdpr")
    private Boolean acceptPolicyGDPR;

    @SerializedName("aigdpr")
    private Boolean acceptInfoGDPR;

    /**
     * Use this constructor when the message is not about a company; companyName and masterId
     * remain null.
     */
    public ContactFormRequestData(int portalId, int platform, int sdk, int version, String email, String name, String message, String candidateId, ContactSubject subject, int ratingStars,
                                  Boolean acceptPolicyGDPR, Boolean acceptInfoGDPR) {
        this.portalId = portalId;
        this.platform = platform;
        this.sdk = sdk;
        this.version = version;
        this.email = email;
        this.name = name;
        this.message = message;
        this.candidateId = candidateId;
        this.subject = subject;
        this.ratingStars = ratingStars;
        this.acceptPolicyGDPR = acceptPolicyGDPR;
        this.acceptInfoGDPR = acceptInfoGDPR;
    }

    /**
     * Same assignments as the shorter constructor, plus companyName and masterId; changes to one
     * constructor's field list must be mirrored in the other.
     */
    public ContactFormRequestData(int portalId, int platform, int sdk, int version, String email, String name, String message, String candidateId, ContactSubject subject, int ratingStars,
                                  String companyName, String masterId, Boolean acceptPolicyGDPR, Boolean acceptInfoGDPR) {
        this.portalId = portalId;
        this.platform = platform;
        this.sdk = sdk;
        this.version = version;
        this.email = email;
        this.name = name;
        this.message = message;
        this.candidateId = candidateId;
        this.subject = subject;
        this.ratingStars = ratingStars;
        this.companyName = companyName;
        this.masterId = masterId;
        this.acceptPolicyGDPR = acceptPolicyGDPR;
        this.acceptInfoGDPR = acceptInfoGDPR;
    }

    /**
     * Serialized under "s" as a nested object holding an int key and its display string.
     */
    public static class ContactSubject {

        private int key;
        private String value;

        public ContactSubject(int key, String value) {
            this.key = key;
            this.value = value;
        }

        public int getKey() {
            return key;
        }

        public void setKey(int key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

    }

    public int getPortalId() {
        return portalId;
    }

    public void setPortalId(int portalId) {
        this.portalId = portalId;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public int getSdk() {
        return sdk;
    }

    public void setSdk(int sdk) {
        this.sdk = sdk;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCandidateId() {
        return candidateId;
    }

    public void setCandidateId(String candidateId) {
        this.candidateId = candidateId;
    }

    public ContactSubject getSubject() {
        return subject;
    }

    public void setSubject(ContactSubject subject) {
        this.subject = subject;
    }

    public int getRatingStars() {
        return ratingStars;
    }

    public void setRatingStars(int ratingStars) {
        this.ratingStars = ratingStars;
    }
}
