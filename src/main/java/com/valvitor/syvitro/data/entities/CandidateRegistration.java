/*
 * Carries the encrypted user, candidate and curriculum ids plus a verified flag returned by
 * registration, read by Gson under long keys, with a toString that joins them and a validity check
 * on two of the ids.
 */
package com.valvitor.syvitro.data.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

public class CandidateRegistration implements Serializable
{
    @SerializedName("EncryptedUserId")
    public String encryptedUserId = "";

    @SerializedName("EncryptedCandidateId")
    public String encryptedCandidateId = "";

    @SerializedName("EncryptedCurricululmId")
    public String encryptedCurriculumId = "";

    @SerializedName("Verified")
    public Boolean verified;

    /**
     * Private, so within this file only clone creates instances; Gson can still use it through
     * reflection.
     */
    private CandidateRegistration()  {}

    /**
     * Joins the three ids and the flag; for example, ids u, c and v with verified true give
     * "u_c.v:true". verified must be set, since its toString is called.
     */
    @Override
    @NotNull
    public String toString()
    {
        return encryptedUserId + "_" + encryptedCandidateId + "." + encryptedCurriculumId + ":"  + verified.toString();
    }

    @Override
    public CandidateRegistration clone()
    {
        CandidateRegistration clon = new CandidateRegistration();

        clon.encryptedUserId = encryptedUserId;
        clon.encryptedCandidateId = encryptedCandidateId;
        clon.encryptedCurriculumId = encryptedCurriculumId;
        clon.verified = verified;

        return clon;
    }

    /**
     * The candidate id and verified flag are not checked; only the user id and curriculum id must
     * be non-empty.
     */
    public boolean isValid()
    {
        return encryptedUserId != null && encryptedUserId.length() > 0
                && encryptedCurriculumId != null && encryptedCurriculumId.length() > 0;
    }
}
