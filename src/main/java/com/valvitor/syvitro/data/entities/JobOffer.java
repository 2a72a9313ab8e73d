/*
 * A job offer as received from the server. Gson maps its fields through short JSON keys, and ad
 * slot ids and sizes let a list entry be an ad rather than an offer. It implements Parcelable for
 * a subset of its fields, IContactInfo over the e, ca and cp fields, and IEntity with id as both
 * the listing id and the text id. isAD, isNewAD and isADPreload tell the ad kinds apart from the
 * ad fields, and hasCompanyContactData checks the contact fields.
 */
package com.valvitor.syvitro.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvitro.library.crosscutting.utils.StringUtils;
import com.google.gson.annotations.SerializedName;
import com.valvitor.syvitro.domain.ads.entities.EntityWithAd;

import java.util.List;

public class JobOffer extends EntityWithAd implements Parcelable, IContactInfo, IEntity {

    @SerializedName("id")
    public String id;

    @SerializedName("t")
    public String title;

    @SerializedName("st")
    public String subTitle;

    @SerializedName("de")
    public String description;

    @SerializedName("c")
    public String company;

    @SerializedName("nv")
    public int numVacancies;

    @SerializedName("ye")
    public int yearsOfExperience;

    @SerializedName("la")
    public String languages;

    @SerializedName("it")
    public boolean isTravelAvailabilityRequired;

    @SerializedName("ic")
    public boolean isChangeOfResidenceRequired;

    @SerializedName("ih")
    public int isHighlighted;

    @SerializedName("iu")
    public int isUrgent;

    @SerializedName("ct")
    public String contractType;

    @SerializedName("u")
    public String offerUrl;

    @SerializedName("isv")
    public boolean isSalaryVisible;

    @SerializedName("etn")
    public String employmentType;

    @SerializedName("ad")
    public String adListUid;

    @SerializedName("adid")
    public String adMobID;

    @SerializedName("badid")
    public String bottomAdId;

    @SerializedName("tadid")
    public String topAdId;

    @SerializedName("madid")
    public String middleAdId;

    @SerializedName("badsz")
    public int bottomAdSize;

    @SerializedName("tadsz")
    public int topAdSize;

    @SerializedName("madsz")
    public int middleAdSize;

    /**
     * Defaults to 1 when the JSON omits adsz, because Gson builds the object through the
     * no-argument constructor, which runs field initialisers.
     */
    @SerializedName("adsz")
    public int adMobSize = 1;

    /**
     * Runtime flags with no JSON key; they are not written to the parcel.
     */
    public boolean adLoadOk;
    public boolean adTopLoadOk;
    public boolean adMidLoadOk;
    public boolean adBotLoadOk;

    @SerializedName("adPr")
    public String adListPreloader;

    @SerializedName("adPosid")
    public int adListMapId;

    @SerializedName("adListsz")
    public int adListSize;

    /**
     * Has no JSON key but is carried through the parcel.
     */
    public int position;

    @SerializedName("url")
    public String url;

    @SerializedName("ino")
    public boolean isNewJob;

    @SerializedName("sibl")
    public boolean showNeedApplyBox;

    public boolean showEmail;

    @SerializedName("d")
    public String updatedDate;

    /**
     * The empty-string defaults keep the contact getters non-null when the JSON leaves these keys
     * out.
     */
    @SerializedName("e")
    public String email = "";

    @SerializedName("ca")
    public String contactAddress = "";

    @SerializedName("cp")
    public String contactPhone = "";

    public List<KillerQuestion> killerQuestions;

    @SerializedName("gcv")
    public float companyRatingAverage;

    @SerializedName("tcv")
    public int companyTotalRatings;

    @SerializedName("lo")
    public String location;

    @SerializedName("sk")
    public String knowledges;

    @SerializedName("s")
    public int salary;

    @SerializedName("sds")
    public String startDate;

    @SerializedName("mel")
    public String minEducationLevel;

    @SerializedName("dln")
    public String drivingLicence;

    @SerializedName("idc")
    public String companyId;

    @SerializedName("iv")
    public boolean isCompanyVerified = false;

    public JobOffer() {
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them. Field initialisers run first,
     * so anything not parcelled keeps its default: ad ids and companyId are null, ad sizes are 0
     * except adMobSize at 1, and the load flags are false. isAD, isNewAD and isADPreload therefore
     * all return false on a rebuilt offer.
     */
    protected JobOffer(Parcel in) {
        id = in.readString();
        title = in.readString();
        subTitle = in.readString();
        description = in.readString();
        company = in.readString();
        updatedDate = in.readString();
        location = in.readString();
        salary = in.readInt();
        startDate = in.readString();
        numVacancies = in.readInt();
        yearsOfExperience = in.readInt();
        minEducationLevel = in.readString();
        languages = in.readString();
        isTravelAvailabilityRequired = in.readByte() != 0;
        isChangeOfResidenceRequired = in.readByte() != 0;
        isHighlighted = in.readInt();
        isUrgent = in.readInt();
        contractType = in.readString();
        offerUrl = in.readString();
        isSalaryVisible = in.readByte() != 0;
        position = in.readInt();
        isNewJob = in.readByte() != 0;
        showEmail = in.readByte() != 0;
        isCompanyVerified = in.readByte() != 0;
        email = in.readString();
        contactAddress = in.readString();
        contactPhone = in.readString();
        // Returns null when writeTypedList was given null, so killerQuestions can be null after
        // the round trip.
        killerQuestions = in.createTypedArrayList(KillerQuestion.CREATOR);
        knowledges = in.readString();
        drivingLicence = in.readString();
        url = in.readString();
        companyRatingAverage = in.readFloat();
        companyTotalRatings = in.readInt();
    }

    /**
     * Any field added here needs a read at the same position in the Parcel constructor; otherwise
     * every later field is read from the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(subTitle);
        dest.writeString(description);
        dest.writeString(company);
        dest.writeString(updatedDate);
        dest.writeString(location);
        dest.writeInt(salary);
        dest.writeString(startDate);
        dest.writeInt(numVacancies);
        dest.writeInt(yearsOfExperience);
        dest.writeString(minEducationLevel);
        dest.writeString(languages);
        dest.writeByte((byte) (isTravelAvailabilityRequired ? 1 : 0));
        dest.writeByte((byte) (isChangeOfResidenceRequired ? 1 : 0));
        dest.writeInt(isHighlighted);
        dest.writeInt(isUrgent);
        dest.writeString(contractType);
        dest.writeString(offerUrl);
        dest.writeByte((byte) (isSalaryVisible ? 1 : 0));
        dest.writeInt(position);
        dest.writeByte((byte) (isNewJob ? 1 : 0));
        dest.writeByte((byte) (showEmail ? 1 : 0));
        dest.writeByte((byte) (isCompanyVerified ? 1 : 0));
        dest.writeString(email);
        dest.writeString(contactAddress);
        dest.writeString(contactPhone);
        dest.writeTypedList(killerQuestions);
        dest.writeString(knowledges);
        dest.writeString(drivingLicence);
        dest.writeString(url);
        dest.writeFloat(companyRatingAverage);
        dest.writeInt(companyTotalRatings);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<JobOffer> CREATOR = new Creator<JobOffer>() {
        @Override
        public JobOffer createFromParcel(Parcel in) {
            return new JobOffer(in);
        }

        @Override
        public JobOffer[] newArray(int size) {
            return new JobOffer[size];
        }
    };

    public String getListingId() {
        return this.id;
    }

    public String toString() {
        return title;
    }

    public String getTextId() {
        return this.id;
    }

    public String getContactEmail() {
        return email;
    }

    public String getContactAddress() {
        return contactAddress;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    /**
     * An offer whose adMobID is a non-empty string is an ad slot; null or empty means a plain
     * offer.
     */
    public boolean isAD() {
        return this.adMobID != null && !this.adMobID.isEmpty();
    }

    /**
     * Needs a nonzero map id, a nonzero list size and a non-empty list uid. With adListMapId 3,
     * adListSize 2 and a uid set it returns true; with adListSize 0 it returns false.
     */
    public boolean isNewAD() {
        return this.adListMapId != 0
            && this.adListSize != 0
            && this.adListUid != null
            && !this.adListUid.isEmpty();
    }

    /**
     * Makes the same numeric checks as isNewAD but tests adListPreloader instead of adListUid, so
     * an offer carrying both strings passes both checks.
     */
    public boolean isADPreload() {
        return this.adListMapId != 0
            && this.adListSize != 0
            && this.adListPreloader != null
            && !this.adListPreloader.isEmpty();
    }

    /**
     * True as soon as any one of address, phone or email is non-empty by StringUtils.isEmpty;
     * false only when all three are empty.
     */
    public boolean hasCompanyContactData() {
        return !StringUtils.isEmpty(contactAddress) || !StringUtils.isEmpty(contactPhone) || !StringUtils.isEmpty(email);
    }
}
