/*
 * Login result holding an encrypted token, the current IP, the candidate, and int fields p, rd and
 * mustRenewLegalConditions. isValid requires a candidate with non-empty userId and email plus a
 * non-empty token. isValidToken does the same check but also returns false for a null argument.
 */
package com.valvitor.syvitro.data.entities.request.parameters;

import com.valvitor.syvitro.data.entities.Candidate;

import java.io.Serializable;

public class UserCredentials implements Serializable {

    public int p, rd, mustRenewLegalConditions;

    public String encryptedToken;

    public String currentIp;

    /**
     * Starts as an empty Candidate, so a freshly built instance has a candidate but still fails
     * isValid until userId, email and the token are filled.
     */
    public Candidate candidate = new Candidate();

    @Override
    public String toString() {
        return encryptedToken;
    }

    public static boolean isValidToken(UserCredentials userCredentials) {
        return  userCredentials!=null && userCredentials.isValid();
    }

    public boolean isValid() {
        return (this.candidate != null
                    && this.candidate.userId != null && this.candidate.userId.length() > 0
                    && this.encryptedToken != null && this.encryptedToken.length() > 0
                    && this.candidate.email != null && this.candidate.email.length() > 0
        );
    }
}
