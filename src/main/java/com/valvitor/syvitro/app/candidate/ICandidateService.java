/*
 * Read access to the candidate's stored name, desired position and photo path.
 */
package com.valvitor.syvitro.app.candidate;

public interface ICandidateService {
    String getUserName();
    String getDesiredPosition();

    String getPhotoUrl();
}
